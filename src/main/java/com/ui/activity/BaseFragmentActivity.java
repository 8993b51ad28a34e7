/*
 * Hosts one fragment that arrives serialized in the launching Intent. It places that fragment into
 * layoutFHostFragment under a tag equal to its class name, and frames it with a toolbar, a back
 * navigation icon and a pulsing more-apps button. Screens choose which menu items show through the
 * static showSaveMenu and showAddNewMenu flags, which onPrepareOptionsMenu reads and clears. The
 * isStateSaved flag written in onSaveInstanceState tells onCreate whether the fragment manager
 * will restore the fragment itself. Activity results go to a PremiumFragment found by its tag, and
 * onDestroy drops the view references through releaseViews.
 */
package com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bg.covermaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import unnamed.AdsManager2;
import unnamed.BackClickListener;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import androidx.fragment.app.FragmentTransaction;
import unnamed.PremiumFragment;
import unnamed.BaseFragment2;
import unnamed.SessionManager;
import unnamed.SplashFragment;

public class BaseFragmentActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public TextView titleView;

    /**
     * Static, so every instance shares it; set it to true before invalidateOptionsMenu, and
     * onPrepareOptionsMenu resets it, so each setting shows the save item for one menu preparation
     * only.
     */
    public static boolean showSaveMenu = false;

    public static boolean showAddNewMenu = false;

    public ImageView moreAppButton;

    private YoYo.YoYoString pulseAnimation;

    /**
     * True only when onCreate received a bundle written by onSaveInstanceState, in which case
     * onCreate skips changeFragment.
     */
    public boolean isStateSaved = false;

    /**
     * Replaces whatever occupies layoutFHostFragment and tags the fragment with its class name,
     * which is what lets onActivityResult find a PremiumFragment by
     * PremiumFragment.class.getName(). commit schedules the transaction rather than running it at
     * once.
     */
    public final void changeFragment(BaseFragment baseFragment){
        Log.e("BaseFragmentActivity","ChangeCurrentFragment");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutFHostFragment, baseFragment,
                baseFragment.getClass().getName());
        fragmentTransaction.commit();
    }

    public void setTitleText(String title) {
        if(titleView!=null) {
            titleView.setText(title);
        }
    }

    public void hideActionBar() {
        if(getSupportActionBar()!=null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Called from onDestroy; detaches the button's click listener and nulls the references, after
     * which setTitleText and setTitleRes do nothing because of their null checks.
     */
    public final void releaseViews(){
        if(titleView!=null){
            titleView=null;
        }
        if(moreAppButton!=null){
            moreAppButton.setOnClickListener(null);
            moreAppButton =null;
        }

        if(toolbar!=null){
            toolbar = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("BaseFragmentActivity","**onActivityResult()**");
        // The lookup only succeeds when the hosted fragment's exact class is PremiumFragment,
        // since changeFragment tags with getClass().getName(); otherwise the result is only
        // logged.
        PremiumFragment bgImageFragmentNew = (PremiumFragment) getSupportFragmentManager().findFragmentByTag(PremiumFragment.class.getName());
        if (bgImageFragmentNew != null) {
            bgImageFragmentNew.onActivityResult(requestCode, resultCode, data);
        }else{
            Log.e("BaseFragmentActivity","bgImageFragmentNew is null");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("BaseFragmentActivity", "onBackPressed()");
        PremiumFragment bgImageFragmentNew = (PremiumFragment) getSupportFragmentManager().findFragmentByTag(PremiumFragment.class.getName());

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnMoreApp){
            AdsManager2.getInstance().openAdsActivity(this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("BaseFragmentActivity","onCreate");

        setContentView(R.layout.activity_base);

        if (savedInstanceState != null) {
            isStateSaved = savedInstanceState.getBoolean("isStateSaved", false);
        } else {
            Log.e("BaseFragmentActivity","** savedInstanceState is null **");
        }

        toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.toolBarTitle);
        moreAppButton = findViewById(R.id.btnMoreApp);

        // Both the custom title view and the action bar title start empty; screens fill the title
        // through setTitleText or setTitleRes.
        titleView.setText("");

        toolbar.setNavigationIcon(R.drawable.ic_editor_back_white);

        setSupportActionBar(toolbar);
        // Clicks on the back navigation icon are handled by BackClickListener with this activity.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }



        // getSerializableExtra returns null when the extra is absent, which leads to the else
        // branch; an extra of another type makes the cast throw ClassCastException.
        BaseFragment fragment = (BaseFragment2) getIntent().getSerializableExtra("EXTRA_FRAGMENT_SIGNUP");

        if (fragment != null) {
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            Log.i("BaseFragmentActivity", "current fragment: "+fragment.getClass().getName());
            // Compares exact class names, so only a SplashFragment itself, not a subclass, hides
            // the more-apps button.
            if(fragment.getClass().getName().equals(SplashFragment.class.getName())){
                moreAppButton.setVisibility(View.GONE);
            }else{
                moreAppButton.setVisibility(View.VISIBLE);
            }
            // After a saved state the fragment manager restores the fragment itself
            if (!isStateSaved) {
                changeFragment(fragment);
            }
            // Asks for a menu rebuild so onPrepareOptionsMenu applies the current static flags for
            // the new screen.
            invalidateOptionsMenu();
        }else{
            Log.e("BaseFragmentActivity","fragment is null");
        }

        // The pulse repeats without end; any failure is only printed, so onCreate still reaches
        // the click listener below.
        try {
            pulseAnimation = YoYo.with(Techniques.Pulse)
                    .duration(700)
                    .repeat(YoYo.INFINITE)
                    .playOn(moreAppButton);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        moreAppButton.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_base, menu);
        Log.e("BaseFragmentActivity","onCreateOptionsMenu()");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("BaseFragmentActivity", "onDestroy()");
        if (pulseAnimation != null) {
            pulseAnimation.stop();
            pulseAnimation = null;
        }
        releaseViews();
        clearState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each flag is consumed here: with showAddNewMenu true, the first preparation shows
        // menu_add_new and clears the flag, and the next preparation hides it again unless the
        // flag is set anew. Both items must exist in menu_base, or findItem returns null and
        // setVisible throws.
        if (showAddNewMenu) {
            MenuItem item = menu.findItem(R.id.menu_add_new);
            item.setVisible(true);
            showAddNewMenu = false;
        } else {
            MenuItem item = menu.findItem(R.id.menu_add_new);
            item.setVisible(false);
        }
        if (showSaveMenu) {
            MenuItem item = menu.findItem(R.id.menu_save);
            item.setVisible(true);
            showSaveMenu = false;
        } else {
            MenuItem item = menu.findItem(R.id.menu_save);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Premium users get the button made invisible on every resume; nothing here makes it
        // visible again.
        if(SessionManager.getInstance().isPremium()){
            if(moreAppButton!=null){
                moreAppButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Marks the bundle so that, when the activity is recreated from it, onCreate leaves
        // fragment restoration to the fragment manager.
        outState.putBoolean("isStateSaved", true);
        super.onSaveInstanceState(outState);
        Log.e("BaseFragmentActivity","onSaveInstanceState");
    }

    public final void clearState() {
    }

    /**
     * Resource-id counterpart of setTitleText; ignored once releaseViews has cleared titleView.
     */
    public void setTitleRes(int titleResId) {
        if(titleView!=null) {
            titleView.setText(titleResId);
        }
    }
}
