/*
 * Main screen of the font picker. onCreate creates an ad handler and copies toolbar appearance,
 * settings and the font list from the AppDataManager singleton into fields. It then wires the
 * buttons, links the tab strip to the view pager and starts a Dexter check for external storage
 * read and write permissions. The activity finishes when AppDataManager has no required data. A
 * banner ad is loaded unless ads are removed, and onResume shows or hides it when that setting
 * changes. Returning from the app settings screen runs the permission check again. onDestroy
 * destroys the ad, detaches the adapter and resets the fields. TabPagerAdapter keeps the tab
 * fragments and titles in parallel lists indexed by position.
 */
package com.talrono.obfontpicker.ui.activity;

import com.bg.covermaker.R;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.karumi.dexter.Dexter;
import com.talrono.obfontpicker.ui.view.ObFontMyViewPager;

import java.util.ArrayList;

import unnamed.AdViewIds;
import unnamed.AppDataManager;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.CancelClickListener3;
import androidx.core.content.ContextCompat;
import unnamed.CustomFragment;
import unnamed.FinishActivityClickListener;
import unnamed.FontDownloadFragment;
import unnamed.FontFreeFragment;
import unnamed.FontPickerClickListener;
import unnamed.DrawableIds2;
import unnamed.FontAdvertiseHandler;
import androidx.fragment.app.FragmentManager;
import unnamed.FreeFontFragment;
import unnamed.GrantPermissionClickListener;
import unnamed.PermissionDialogNegativeListener;
import unnamed.PermissionErrorListener;
import unnamed.PermissionsResultListener;
import androidx.fragment.app.FragmentPagerAdapter;

public class ObFontMainActivity extends BaseActivity {


    public static String TAG = "ObFontMainActivity";

    public TabLayout tabLayout;
    public ObFontMyViewPager viewPager;
    public TextView appTitleView, tutorialVideoButton;
    public Button grantPermissionButton;
    public ImageView cancelButton;
    public int titleResId = 0;
    public int backIconResId = 0;
    /**
     * onActivityResult matches against this code to recognise a return from the settings screen
     * opened by openAppSettings.
     */
    public static int settingsRequestCode = 101;
    public TabPagerAdapter pagerAdapter;
    public ArrayList<String> fontList = new ArrayList<>();
    public boolean boolSettingTwo = true;
    public int toolbarTitleColor=0;
    public String stringOne = "";
    public String stringTwo = "";
    public String stringThree = "";
    public String stringFour = "";
    public int intSetting = 0;
    public boolean boolSettingOne = true;
    public boolean boolSettingThree = false;
    public String stringFive = "";
    public LinearLayout rootLayout;
    public FontAdvertiseHandler adManager;
    /**
     * Caches the ad-removal state seen at the last check, so onResume can detect a change.
     */
    public boolean adsRemoved = false;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_font_main_activity);
        adManager = new FontAdvertiseHandler(ObFontMainActivity.this);
        adsRemoved = AppDataManager.getInstance().isAdsRemoved();
        adView = findViewById(AdViewIds.adView);

        rootLayout = findViewById(AdViewIds.rootView);
        viewPager = findViewById(AdViewIds.viewPager);
        tabLayout = findViewById(AdViewIds.tabLayout);
        appTitleView = findViewById(AdViewIds.txtAppTitle);
        tutorialVideoButton = findViewById(AdViewIds.btnTutorialVideo);
        cancelButton = findViewById(AdViewIds.btnCancel);
        grantPermissionButton = findViewById(AdViewIds.btnGrantPermission);

        // The three values set here are replaced a few lines below by AppDataManager values, so
        // the views get the AppDataManager ones.
        toolbarTitleColor=ContextCompat.getColor(this, R.color.obfontpicker_color_toolbar_title); //default color
        this.titleResId=R.string.obfontpicker_toolbar_title;
        this.backIconResId=DrawableIds2.ob_font_ic_back_white;

        toolbarTitleColor=AppDataManager.getInstance().getToolbarTitleColor();
        titleResId=AppDataManager.getInstance().getToolbarTitleRes();
        backIconResId=AppDataManager.getInstance().getToolbarBackIconRes();
        this.stringOne = AppDataManager.getInstance().getStringOne();
        this.stringTwo = AppDataManager.getInstance().getStringTwo();
        this.stringThree = AppDataManager.getInstance().getStringThree();
        this.stringFour = AppDataManager.getInstance().getStringFour();
        this.boolSettingOne = AppDataManager.getInstance().getBoolSettingOne();
        this.intSetting = AppDataManager.getInstance().getIntSetting();
        // boolSettingTwo holds the same ads-removed flag that adsRemoved holds.
        this.boolSettingTwo = AppDataManager.getInstance().isAdsRemoved();
        this.fontList = AppDataManager.getInstance().getFontFiles();
        this.stringFive = AppDataManager.getInstance().getStringFive();
        this.boolSettingThree = AppDataManager.getInstance().getBoolSettingThree();

        // Catches any Throwable, such as Resources.NotFoundException when titleResId is 0 or not a
        // string id. The trace is printed and setup continues with the views left as inflated.
        try {
            cancelButton.setImageResource(backIconResId);
            appTitleView.setText(getString(titleResId));
            appTitleView.setTextColor(toolbarTitleColor);
        }catch (Throwable t){
            t.printStackTrace();
        }

        cancelButton.setOnClickListener(new FinishActivityClickListener(this));

        grantPermissionButton.setOnClickListener(new GrantPermissionClickListener(this));

        this.tutorialVideoButton.setOnClickListener(new FontPickerClickListener(this));

        // The tabs are built from the adapter's getPageTitle values and are rebuilt when the
        // pager's adapter changes.
        tabLayout.setupWithViewPager(viewPager);

        // The permission outcome is delivered to a PermissionsResultListener built around this
        // activity. Errors go to a PermissionErrorListener.
        requestPermissions();

        // finish() does not return from onCreate, so the ad check below still runs before the
        // activity closes.
        if(AppDataManager.getInstance().getRequiredData()==null){
            finish();
        }

        if(!AppDataManager.getInstance().isAdsRemoved()){
            showAds();
        }

    }

    /**
     * GONE only hides the banner. The AdView itself is destroyed only in releaseViews.
     */
    public final void hideAds()
    {
        if(adView != null){
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * No ad is requested when the layout has no adView or after releaseViews has cleared it.
     */
    public final void showAds()
    {
        if(adView != null){
            adManager.loadBannerAdd(adView);
        }
    }

    /**
     * Opens the system details screen for this package, for example a package:<this package> URI,
     * so the user can change permissions there.
     */
    public final void openAppSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, settingsRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: "+requestCode+" resultCode : "+resultCode);

        // resultCode is ignored because the settings screen gives no useful result. The
        // permissions are checked again because the user may have changed them there.
        if(requestCode==settingsRequestCode){
            requestPermissions();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()");
        releaseViews();
        clearFields();
    }

    /**
     * Each field is reset to 0, null or false. boolSettingOne, which starts as true, also ends as
     * false.
     */
    public final void clearFields()
    {
        if(toolbarTitleColor != 0) toolbarTitleColor = 0;
        if(titleResId != 0) titleResId = 0;
        if(backIconResId != 0) backIconResId = 0;
        if(stringOne != null) stringOne = null;
        if(stringTwo != null) stringTwo = null;
        if(stringThree != null) stringThree = null;
        if(stringFour != null) stringFour = null;
        if(intSetting != 0) intSetting = 0;
        if(boolSettingOne) boolSettingOne = false;
        if(boolSettingTwo) boolSettingTwo = false;

        if(fontList != null)
        {
            fontList.clear();
            fontList = null;
        }

        if(boolSettingThree) boolSettingThree = false;
        if(stringFive != null) stringFive = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ");

        // Acts only on a change. For example, the cache is false and ads were removed on another
        // screen, so the new value true is stored and the banner is hidden. Repeated resumes with
        // no change do not reload the ad.
        if(AppDataManager.getInstance().isAdsRemoved()!=adsRemoved){
            adsRemoved = AppDataManager.getInstance().isAdsRemoved();
            if(adsRemoved){
                hideAds();
            }else{
                showAds();
            }
        }

    }

    /**
     * The AdView is destroyed before its reference is dropped. The pager's adapter is detached
     * before the adapter is dropped. The tab listeners and tabs are cleared, and the root layout
     * loses its children.
     */
    public final void releaseViews()
    {
        if(adView != null){
            adView.destroy();
            adView = null;
        }

        if(viewPager != null){
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if(pagerAdapter!=null){

            pagerAdapter = null;
        }

        if(appTitleView != null) appTitleView = null;
        if(grantPermissionButton != null)
        {
            grantPermissionButton.setOnClickListener(null);
            grantPermissionButton = null;
        }

        if(cancelButton != null)
        {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if(tabLayout != null)
        {
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            tabLayout = null;
        }

        if(rootLayout != null)
        {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    /**
     * Both storage permissions are requested together. onSameThread makes Dexter deliver callbacks
     * on the calling thread, here the main thread, and check() starts the request.
     */
    public final void requestPermissions(){
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionsResultListener(this))
                .withErrorListener(new PermissionErrorListener(this))
                .onSameThread().check();
    }


    /**
     * The positive and negative buttons use listeners built around this activity.
     */
    public final void showPermissionDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(ObFontMainActivity.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new CancelClickListener3(this));
        builder.setNegativeButton("Cancel", new PermissionDialogNegativeListener(this));
        builder.show();

    }



    /**
     * Adds four tabs in a fixed order: position 0 "Downloaded", 1 "Free", 2 "Paid" and 3 "Custom".
     * The adapter is stored in pagerAdapter so releaseViews can drop it.
     */
    public final void setupViewPager(ObFontMyViewPager viewPager)
    {
        pagerAdapter= new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new FontDownloadFragment(), "Downloaded");
        pagerAdapter.addFragment(new FreeFontFragment(), "Free");
        pagerAdapter.addFragment(new FontFreeFragment(), "Paid");
        pagerAdapter.addFragment(new CustomFragment(), "Custom");
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * An inner class. fragments and fragmentTitles are parallel lists, and addFragment appends to
     * both so each index pairs a page with its title.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<String> fragmentTitles = new ArrayList<>();
        /**
         * Stays null until the pager first calls setPrimaryItem.
         */
        public BaseFragment currentFragment;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // The page count follows the list size. Adding pages after the adapter is attached
            // needs notifyDataSetChanged before the pager shows them.
            return fragments.size();
        }

        // Remembers the fragment passed in as the current one.
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {
            if (getCurrentFragment() != object) {
                // The cast holds because every page comes from getItem, which returns BaseFragment
                // instances.
                currentFragment = ((BaseFragment) object);
            }

            super.setPrimaryItem(container, position, object);

        }

        @Override
        public BaseFragment getItem(int i) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // this position. After a restore, the restored fragments are reused instead of these
            // list instances.
            return fragments.get(i);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }

        public void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException.
            return fragmentTitles.get(position);
        }
    }
}
