/*
 * Hosts the eraser editing screen: it builds a toolbar with a cross-shaped close icon, wires the
 * undo, redo and save controls, and shows a banner ad unless the session is ad-free. The launching
 * intent's extras are passed unchanged to a new EraserFragment, which is placed in the content
 * area under its class name as tag. Later lookups by that tag let the activity route save requests
 * and back or close presses to the fragment. The fragment hands back a PanelCallback through
 * setEditor, and the activity forwards undo and redo clicks to it while the editor pushes counts
 * and button alpha back through the ActivityCallback methods.
 */
package com.ui.eraser;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bg.covermaker.R;
import com.google.android.gms.ads.AdView;

import unnamed.ActivityCallback;
import unnamed.AdvertiseHandler;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.EraserFragment;
import unnamed.EraserRunnable;
import unnamed.PanelCallback;
import unnamed.SessionManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

public class EraserActivity extends BaseActivity implements ActivityCallback, View.OnClickListener {

    public Toolbar toolbar;

    public ImageView undoButton, redoButton;

    public TextView undoCountView, redoCountView, saveButton;

    public AdView bannerAd;

    public AdvertiseHandler adHelper;
    /**
     * Stays null until the fragment registers itself through setEditor, so the undo and redo
     * clicks check it first.
     */
    public PanelCallback editor = null;


    /**
     * Static entry that reaches the fragment's save path, for callers holding only an activity
     * reference.
     */
    public static void forwardToFragment(EraserActivity activity) {
        activity.startEraserFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Created before the layout is set, because loadBannerAd, which runs later in onCreate,
        // relies on it.
        adHelper = new AdvertiseHandler(this);

        setContentView(R.layout.activity_function);

        setupToolbar();
        // Must run after setContentView, since every findViewById here needs the inflated layout.
        initViews();

        if (!SessionManager.getInstance().isAdFree()) {
            loadBannerAd();
        }

        Bundle args = getIntent().getExtras();

        Log.i("EraserActivity", "Activity bundle: " + args.getString("img_path"));

        // The extras go to the fragment as they are; the image path logged above is the only key
        // read here.
        EraserFragment photoEditorFragment = EraserFragment.newInstance(args);
        showFragment(photoEditorFragment);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty while the
        // toolbar's home button still reaches onOptionsItemSelected.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's navigation cross arrives as android.R.id.home, so closing it leads to the
        // same stop dialog as the back key.
        if (itemId == android.R.id.home) {
            stopEraserFragment();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("EraserActivity", "onResume Call.");

        // Checked again on each resume so a banner loaded earlier is hidden once the session
        // becomes ad-free.
        if (SessionManager.getInstance().isAdFree()) {
            hideBannerAd();
        }
    }

    public final void loadBannerAd() {
        if (bannerAd != null) {
            adHelper.loadBannerAdd(bannerAd);
        }
    }

    public final void hideBannerAd() {
        if (bannerAd != null) {
            bannerAd.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        undoButton = findViewById(R.id.img_undo);
        redoButton = findViewById(R.id.img_redo);

        undoCountView = findViewById(R.id.undoCount);
        redoCountView = findViewById(R.id.redoCount);

        saveButton = findViewById(R.id.btnSave);

        bannerAd = findViewById(R.id.adView);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    @Override
    public void setEditor(PanelCallback c) {
        this.editor = c;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes the activity directly; the fragment's stop
        // dialog decides.
        stopEraserFragment();
    }

    public Toolbar setupToolbar() {
        // Lazy: the toolbar is looked up and configured only on the first call, and later calls
        // return the same instance.
        if (toolbar == null) {
            toolbar = findViewById(R.id.toolbar);
            setCrossNavigationIcon();
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        return toolbar;
    }

    public final void setCrossNavigationIcon() {
        Drawable navigationIcon = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();
        // -1 is the ARGB int with every bit set, opaque white, and SRC_ATOP tints only the icon's
        // opaque pixels; mutate above keeps this tint from reaching other users of the same
        // drawable.
        navigationIcon.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(navigationIcon);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.img_undo) {
            Log.i("EraserActivity", "Click Undo");
            if (editor != null)
                editor.onUndoClick();
        } else if (id == R.id.img_redo) {
            Log.i("EraserActivity", "Click Redo");
            if (editor != null)
                editor.onRedoClick();
        } else if (id == R.id.btnSave) {
            Log.i("EraserActivity", "Click Save");

            // Save runs 300 ms after the click through EraserRunnable, bound to this activity.
            new Handler().postDelayed(new EraserRunnable(this), 300);
        }
    }

    public final void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        // The class name used as tag is the same key that startEraserFragment and
        // stopEraserFragment search for, so a fragment placed any other way is not found by them.
        transaction.replace(R.id.content_main, fragment, fragment.getClass().getName());
        // Commits even after the activity state has been saved, at the cost of the transaction
        // being lost if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    public final void startEraserFragment() {
        EraserFragment eraserFragment =
                (EraserFragment) getSupportFragmentManager().
                        findFragmentByTag(EraserFragment.class.getName());
        if (eraserFragment != null) {
            eraserFragment.startSave();
        } else {
            Log.e("EraserActivity", "eraserFragment is null");
        }
    }

    public final void stopEraserFragment() {
        EraserFragment eraserFragment =
                (EraserFragment) getSupportFragmentManager().
                        findFragmentByTag(EraserFragment.class.getName());
        if (eraserFragment != null) {
            eraserFragment.showStopEditingDialog();
        } else {
            Log.e("EraserActivity", "eraserFragment is null");
        }
    }

    @Override
    public void updateUndoRedoCounts(int undoCount, int redoCount) {
        // A count of zero or below hides its badge; for example (3, 0) shows the undo badge
        // formatted with text_int and hides the redo badge.
        if (undoCount <= 0) {
            undoCountView.setVisibility(View.GONE);
        } else {
            undoCountView.setVisibility(View.VISIBLE);
            undoCountView.setText(String.format(getString(R.string.text_int), undoCount));
        }

        if (redoCount <= 0) {
            redoCountView.setVisibility(View.GONE);
        } else {
            redoCountView.setVisibility(View.VISIBLE);
            redoCountView.setText(String.format(getString(R.string.text_int), redoCount));
        }
    }

    @Override
    public void setUndoAlpha(float fraction) {
        undoButton.setAlpha(fraction);

        // Only exactly 0.5 disables the button; any other value, such as 1.0, makes it clickable
        // again, so callers must pass 0.5 to mark it unavailable.
        if (fraction == 0.5f) {
            undoButton.setClickable(false);
        } else {
            undoButton.setClickable(true);
        }
    }

    @Override
    public void setRedoAlpha(float fraction) {
        redoButton.setAlpha(fraction);

        if (fraction == 0.5f) {
            redoButton.setClickable(false);
        } else {
            redoButton.setClickable(true);
        }
    }
}
