package com.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bg.covermaker.R;
import com.bumptech.glide.Glide;

import unnamed.BaseActivity;
import unnamed.SplashCountDownTimer;
import unnamed.SplashCountDownTimer2;
import unnamed.SplashImageListener;
import unnamed.SplashImageLoadListener;
import unnamed.SplashNavigationRunnable;
import unnamed.SyncOwner;

/**
 * The launcher: shows the splash image and a five-second progress, while connected the templates'
 * sync, then a short countdown, then the home screen.
 */
public class SplashActivity extends BaseActivity {

    public boolean skipped = false;
    public ImageView imageView;
    public ProgressBar progressBar;
    public TextView splashText;
    public TextView countDownView;
    public SplashCountDownTimer timer;
    public SplashCountDownTimer2 countDownTimer;

    public static boolean isConnected(SplashActivity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static void checkPurchaseFor(SplashActivity activity) {
        activity.countDownTimer = new SplashCountDownTimer2(activity, 1000, 1000);
        activity.countDownTimer.start();
    }

    public static void proceedFor(SplashActivity activity) {
        new Handler().post(new SplashNavigationRunnable(activity));
    }

    public static TextView getCountDownView(SplashActivity activity) {
        return activity.countDownView;
    }

    public static ProgressBar getProgressBar(SplashActivity activity) {
        return activity.progressBar;
    }

    public static ImageView getImageView(SplashActivity activity) {
        return activity.imageView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        imageView = findViewById(R.id.imgSplash);
        progressBar = findViewById(R.id.progressBar);
        splashText = findViewById(R.id.txtSplash);
        countDownView = findViewById(R.id.txtCountDown);
        Glide.with(this).load(R.drawable.app_logo_with_shadow).listener(new SplashImageListener(this)).addListener(new SplashImageLoadListener(this)).into(imageView);
        if (isConnected(this)) {
            timer = new SplashCountDownTimer(this, 5000, 1000, progressBar, splashText);
            timer.start();
            new SyncOwner(this).start();
        } else {
            proceedFor(this);
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
