/*
 * Interstitial ad callbacks for StickerFragment. Only onAdClosed changes anything: it requests the
 * next interstitial and then continues with selectSticker once the user dismisses the ad. The
 * other callbacks only log, under the tag "BackgroundOptFragment".
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener4 extends AdListener {

	public final StickerFragment fragment;

	public InterstitialAdListener4(StickerFragment stickerFragment) {
		this.fragment = stickerFragment;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		Log.i("BackgroundOptFragment", "mInterstitialAd - onAdClosed()");
		// Requests the next ad before the sticker selection continues.
		fragment.loadInterstitialAd();
		fragment.selectSticker();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		Log.i("BackgroundOptFragment", "mInterstitialAd - onAdFailedToLoad()");
	}

	@Override
	public void onAdLeftApplication() {
		super.onAdLeftApplication();
		Log.i("BackgroundOptFragment", "mInterstitialAd - onAdLeftApplication()");
	}

	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		Log.i("BackgroundOptFragment", "mInterstitialAd - onAdLoaded()");
	}

	@Override
	public void onAdOpened() {
		super.onAdOpened();
		Log.i("BackgroundOptFragment", "mInterstitialAd - onAdOpened()");
	}

}
