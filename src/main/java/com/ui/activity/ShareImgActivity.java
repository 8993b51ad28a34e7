package com.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bg.covermaker.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import unnamed.ActivityUtils;
import unnamed.AdvertiseHandler;
import unnamed.BaseActivity;
import unnamed.ConfirmDialog;
import unnamed.FeedbackListener;
import unnamed.HideViewRunnable;
import unnamed.PrintBitmapTarget;
import unnamed.RatingChangedListener;
import unnamed.SessionManager;
import unnamed.ShareImageListener;
import unnamed.ShareImageRequestListener;
import unnamed.ShareImgCallback;
import unnamed.ShareImgRunnable;

/**
 * The screen after a save: shows the saved image (extras img_path and orientation, as the editor
 * sends them), shares it through a share Intent, prints it, opens it full screen and, for a user
 * who has not rated yet, offers the rating dialog.
 */
public class ShareImgActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ShareImgActivity";

    public ImageView imgShare;
    public ProgressBar progressBar;
    public ImageView btnBack;
    public TextView btnShare;
    public TextView btnPrint;
    public TextView btnRateUs;
    public AdView adView;
    public AdvertiseHandler adHelper;
    public ConfirmDialog ratingDialog;
    public String imagePath;
    public int orientation;
    public boolean isImageLoaded = false;

    public static String getTag() {
        return TAG;
    }

    public static ProgressBar getProgressBar(ShareImgActivity activity) {
        return activity.progressBar;
    }

    public static void hideLoadingFor(ShareImgActivity activity) {
        if (activity.progressBar != null) {
            activity.progressBar.post(new HideViewRunnable(activity));
        }
    }

    public static void setLoadingState(ShareImgActivity activity, boolean loaded) {
        activity.isImageLoaded = loaded;
    }

    public static void showRatingDialogFor(ShareImgActivity activity) {
        activity.showRatingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_img);

        imgShare = findViewById(R.id.imgShare);
        progressBar = findViewById(R.id.progressBar);
        btnBack = findViewById(R.id.btnBack);
        btnShare = findViewById(R.id.btnShare);
        btnPrint = findViewById(R.id.btnPrint);
        btnRateUs = findViewById(R.id.btnRateUs);
        adView = findViewById(R.id.adView);

        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("img_path");
            orientation = intent.getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT);
        }
        Log.i(TAG, "img_path : " + imagePath + " orientation : " + orientation);

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        adHelper = new AdvertiseHandler(this);
        if (!SessionManager.getInstance().isPurchased()) {
            adHelper.loadBannerAdd(adView);
        } else {
            adView.setVisibility(View.GONE);
        }

        if (imagePath != null && imagePath.length() > 0) {
            Glide.with(this).load(imagePath).listener(new ShareImageRequestListener(this)).into(imgShare);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        imgShare.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        btnPrint.setOnClickListener(this);
        btnRateUs.setOnClickListener(this);

        if (!SessionManager.getInstance().isRated()) {
            new Handler().postDelayed(new ShareImgRunnable(this), 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnShare:
                ActivityUtils.shareImage(this, imagePath, "");
                break;
            case R.id.btnPrint:
                printImage();
                break;
            case R.id.btnRateUs:
                showRatingDialog();
                break;
            case R.id.imgShare: {
                Intent intent = new Intent(this, FullScreenActivity.class);
                intent.putExtra("img_path", imagePath);
                intent.putExtra("orientation", orientation);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    public final void printImage() {
        if (imagePath == null || imagePath.length() == 0) {
            return;
        }
        Glide.with(this).asBitmap().load(imagePath).listener(new ShareImageListener(this)).into(new PrintBitmapTarget(this));
    }

    public final void showRatingDialog() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        try {
            final float[] userRating = {0};

            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setIcon(ContextCompat.getDrawable(this, R.drawable.app_logo_with_shadow));
            builder.setThreshold(4.0F);
            builder.setTitle("How was your experience with us?");
            builder.setTitleTextColor(R.color.black);
            builder.setPositiveButtonText("Not Now");
            builder.setNegativeButtonText("Never");
            builder.setPositiveButtonTextColor(R.color.colorPrimary);
            builder.setNegativeButtonTextColor(R.color.grey_500);
            builder.setFeedbackTextColor(R.color.black);
            builder.setFormTitle("Submit Feedback");
            builder.setFormHint("Tell us where we can improve");
            builder.setFormSubmitText("Submit");
            builder.setFormCancelText("Cancel");
            builder.setRatingBarColor(R.color.colorPrimary);

            builder.setRatingListener(new ShareImgCallback(this));
            builder.setRatingCancelListener(new FeedbackListener(this, userRating));
            builder.setRatingChangeListener(new RatingChangedListener(this, userRating));

            ratingDialog = builder.build();
            ratingDialog.show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SessionManager.getInstance().isPurchased() && adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ratingDialog != null && ratingDialog.isShowing()) {
            ratingDialog.dismiss();
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }
}
