/*
 * Shows one image full screen in a SubsamplingScaleImageView and locks the screen to the
 * orientation given in the launching intent. onCreate reads the "img_path" and "orientation"
 * extras and loads a banner when no purchase is recorded. It then asks Glide to decode the path as
 * a bitmap into a FullScreenImageTarget built around this activity. The static getters expose the
 * image view and progress bar to code that holds only an activity reference. onResume hides the
 * banner once a purchase is recorded, and onDestroy releases views before clearing ad and path
 * state.
 */
package com.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bg.covermaker.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.gms.ads.AdView;

import unnamed.AdvertiseHandler;
import unnamed.BaseActivity;
import unnamed.FinishClickListener;
import unnamed.FullScreenImageTarget;
import unnamed.ImageSaver;
import unnamed.SessionManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class FullScreenActivity extends BaseActivity {
	public static String TAG = FullScreenActivity.class.getSimpleName();
	public RelativeLayout rootView;
	public SubsamplingScaleImageView imageView;
	public ProgressBar progressBar;
	public String imagePath;
	public ImageView closeButton;
	public int orientation;
	public AdvertiseHandler adHelper;
	public AdView adView;

	/**
	 * Reads the field directly, so it returns null once releaseViews has run.
	 */
	public static SubsamplingScaleImageView getImageView(FullScreenActivity activity) {
		return activity.imageView;
	}

	public static ProgressBar getProgressBar(FullScreenActivity activity) {
		return activity.progressBar;
	}

	/**
	 * Called from onDestroy after releaseViews; the AdView is destroyed before its reference is
	 * dropped.
	 */
	public final void releaseState() {
		if (adHelper != null) {
			adHelper = null;
		}
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		if (imagePath != null) {
			imagePath = null;
		}
		if (orientation != 0) {
			orientation = 0;
		}
	}

	public final void hideAd() {
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
	}

	public final void loadBanner() {
		if (adView != null) {
			// adHelper is used without a null check, so this must run after onCreate has created
			// the AdvertiseHandler.
			adHelper.loadBannerAdd(adView);
		}
	}

	public final void releaseViews() {
		if (progressBar != null) {
			progressBar = null;
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(null);
			closeButton = null;
		}
		if (imageView != null) {
			imageView = null;
		}
		if (rootView != null) {
			rootView.removeAllViews();
			rootView = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_full_screen_image);

		rootView = findViewById(R.id.rootView);
		imageView = findViewById(R.id.finalImg);
		progressBar = findViewById(R.id.progressBar);
		closeButton = findViewById(R.id.btnClose);

		Intent intent = getIntent();
		if (intent != null) {
			imagePath = intent.getStringExtra("img_path");
			// A missing extra falls back to ORIENTATION_PORTRAIT. Any other value, landscape or
			// not, takes the else branch below and requests landscape.
			orientation = intent.getIntExtra("orientation",
					Configuration.ORIENTATION_PORTRAIT);

			Log.e(TAG, "ori_type : " + orientation);
			Log.e(TAG, "URL : " + imagePath);
		}

		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		adHelper = new AdvertiseHandler(this);
		adView = findViewById(R.id.adView);

		// The banner loads only when SessionManager reports no purchase. onResume hides it again
		// if a purchase is recorded while this screen is paused.
		if (!SessionManager.getInstance().isPurchased()) {
			loadBanner();
		}

		if (imagePath != null && !imagePath.isEmpty()) {
			// A local path is turned into a file URI with ImageSaver.toFileUri, while a path
			// beginning with "http" goes to Glide unchanged.
			if (!imagePath.startsWith("http")
					&& !imagePath.startsWith("https")) {
				imagePath = ImageSaver.toFileUri(imagePath);
			}

			// With the application context, Glide ties the request to the application lifecycle
			// rather than to this activity. The placeholder shows until the target receives the
			// bitmap.
			RequestBuilder<Bitmap> glideRequest = Glide.with(getApplicationContext()).asBitmap()
					.load(imagePath);
			glideRequest.placeholder(R.drawable.app_img_loader);
			glideRequest.into(new FullScreenImageTarget(this));

		} else {
			// With no path there is nothing to load, so the spinner is hidden at once.
			progressBar.setVisibility(View.GONE);
		}

		closeButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy()");
		releaseViews();
		releaseState();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "onResume Call.");
		if (SessionManager.getInstance().isPurchased()) {
			hideAd();
		}
	}
}
