package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

public class RewardedAdClickListener implements View.OnClickListener {
    public final BackgroundOptFragment fragment;
    public final ImageView anchorView;

    public RewardedAdClickListener(BackgroundOptFragment context, ImageView view) {
        fragment = context;
        this.anchorView = view;
    }

    @Override
    public void onClick(final View v) {
        if (ImageLoaderHolder.isOnline()) {
            try {
                if (BackgroundOptFragment.getRewardedVideoAd(fragment).isLoaded()) {
                    Log.i("BackgroundOptFragment", " showRewardedAd");
                    BackgroundOptFragment.showRewardedAd(fragment);
                } else {
                    BackgroundOptFragment.setVideoRequested(fragment, true);
                    if (BackgroundOptFragment.getProgressBar(fragment) != null)
                        BackgroundOptFragment.getProgressBar(fragment).setVisibility(View.VISIBLE);
                    BackgroundOptFragment.invokeLoadRewardedVideo(fragment);
                    BackgroundOptFragment.isInterstitialReady(fragment);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Snackbar.make(anchorView, "No internet connection.", Snackbar.LENGTH_LONG).show();
        }
    }
}
