/*
 * Builds a three-tab store screen from Intent extras and a fragment pager. onCreate binds the
 * views and styles the title from extras. It then installs the toolbar as the action bar with an
 * up arrow. Last, it fills StoreTabsAdapter in tab order and links the pager to the TabLayout.
 * onDestroy detaches the adapter from the pager.
 */
package com.talrono.obinhouseads.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bg.covermaker.R;
import com.google.android.material.tabs.TabLayout;
import com.talrono.obinhouseads.ui.view.ObAdsMyViewPager;

import java.util.ArrayList;

import unnamed.AdsAppsFragment;
import unnamed.AdsGamesFragment;
import unnamed.AdvertiseFragment;
import unnamed.ToolbarBackListener;

/**
 * The in-house ad store ("more apps"), opened by AdsManager2.openAdsActivity: a toolbar whose
 * title, text colour and font come from the launching Intent, and three tabs listing the ad
 * server's items: featured, apps and games.
 */
public class ObAdsMainActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public TextView txtAppTitle;
    public TabLayout tabLayout;
    public ObAdsMyViewPager viewPager;
    public StoreTabsAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ob_ads_activity_main);

        toolbar = findViewById(R.id.toolbar);
        txtAppTitle = findViewById(R.id.txtAppTitle);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);

        String title = getIntent().getStringExtra("PARAM_TOOLBAR_TITLE");
        // Both int extras are resource ids, not values: the colour goes through
        // ContextCompat.getColor and the font through ResourcesCompat.getFont. Their default of 0,
        // used when an extra is absent, keeps the layout's own style.
        int textColor = getIntent().getIntExtra("PARAM_TOOLBAR_TEXT_COLOR", 0);
        int titleFont = getIntent().getIntExtra("PARAM_TITLE_FONT_PATH", 0);

        // A missing title becomes empty text rather than null.
        txtAppTitle.setText(title != null ? title : "");
        if (textColor != 0) {
            txtAppTitle.setTextColor(ContextCompat.getColor(this, textColor));
        }
        if (titleFont != 0) {
            Typeface typeface = ResourcesCompat.getFont(this, titleFont);
            if (typeface != null) {
                txtAppTitle.setTypeface(typeface);
            }
        }

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The action bar's own title is blanked, so only txtAppTitle shows the text.
            getSupportActionBar().setTitle("");
        }
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));

        // Pages and titles are added in the same order, so tab i shows fragments[i] labelled
        // titles[i].
        pagerAdapter = new StoreTabsAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new AdvertiseFragment(), "FEATURED");
        pagerAdapter.addFragment(new AdsAppsFragment(), "APPS");
        pagerAdapter.addFragment(new AdsGamesFragment(), "GAMES");
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 pages on each side keeps all three pages alive once they are created, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's getPageTitle values, which is why
        // the adapter is set first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            // Detaching the adapter drops the pager's hold on the adapter and the fragment list it
            // keeps.
            viewPager.setAdapter(null);
        }
        pagerAdapter = null;
    }

    /**
     * A fixed page list for FragmentPagerAdapter. Pages are added before setAdapter, because
     * nothing here calls notifyDataSetChanged.
     */
    static class StoreTabsAdapter extends FragmentPagerAdapter {

        public final ArrayList<Fragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();

        StoreTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position yet; the instance returned is the one kept in the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
