/*
 * On click, shows the fragment's rewarded video if one is already loaded. Otherwise it marks the
 * video as requested, shows the progress bar and starts loading. Without a network connection it
 * only shows a Snackbar anchored on the given image view.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.snackbar.Snackbar;

public class RewardedAdClickListener implements View.OnClickListener {
    public final BackgroundOptFragment fragment;
    public final ImageView anchorView;

    public RewardedAdClickListener(BackgroundOptFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.anchorView = view;
    }

    @Override
    public void onClick(final View v) {
        if (ImageLoaderHolder.isOnline()) {
            // If rewardedVideoAd is null, the resulting exception is printed and swallowed like
            // any other Throwable here.
            try {
                if (fragment.rewardedVideoAd.isLoaded()) {
                    Log.i("BackgroundOptFragment", " showRewardedAd");
                    fragment.showRewardedAdNow();
                } else {
                    fragment.videoRequested = true;
                    if (fragment.progressBar != null)
                        fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.loadRewardedVideo();
                    fragment.isInterstitialLoaded();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            Snackbar.make(anchorView, "No internet connection.", Snackbar.LENGTH_LONG).show();
        }
    }
}
