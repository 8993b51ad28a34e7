/*
 * Click handler in StickerFragment that shows a rewarded video when one is loaded. Otherwise it
 * starts loading one, marks the fragment as loading and shows its progress bar. Without a network
 * it only shows a snackbar anchored to the given ImageView.
 */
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
                if (fragment.rewardedVideoAd.isLoaded()) {
                    Log.i("BackgroundOptFragment", " showRewardedAd");
                    fragment.showRewardedAd();
                } else {
                    // The progress bar is null-checked because the fragment may not have one. Any
                    // error from the ad calls is swallowed by the catch below.
                    fragment.rewardVideoLoading = true;
                    if (fragment.rewardProgressBar != null)
                        fragment.rewardProgressBar.setVisibility(View.VISIBLE);
                    fragment.loadRewardedVideoAd();
                    fragment.rewardRetryAttempted = false;

                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }
        } else {
            Snackbar.make(anchorView, "No internet connection.", Snackbar.LENGTH_LONG).show();
        }
    }
}
