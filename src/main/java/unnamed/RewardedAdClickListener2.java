package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

public class RewardedAdClickListener2 implements View.OnClickListener {
    public final StickerFragment fragment;
    public final ImageView anchorView;

    public RewardedAdClickListener2(StickerFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.anchorView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (ImageLoaderHolder.isNetworkAvailable()) {
            try {
                if (StickerFragment.getRewardedAd(fragment).isLoaded()) {
                    Log.i("BackgroundOptFragment", " showRewardedAd");
                    StickerFragment.showRewardedVideo(fragment);
                } else {
                    StickerFragment.setRewardVideoLoading(fragment, true);
                    if (StickerFragment.getProgressIndicator(fragment) != null)
                        StickerFragment.getProgressIndicator(fragment).setVisibility(View.VISIBLE);
                    StickerFragment.loadRewardedAd(fragment);
                    StickerFragment.requestRewardedVideo(fragment);

                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        } else {
            Snackbar.make(anchorView, "No internet connection.", Snackbar.LENGTH_LONG).show();
        }
    }
}
