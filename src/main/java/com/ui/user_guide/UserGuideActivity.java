/*
 * Runs a three-page intro pager with a circle indicator plus Next and Skip buttons. Skip always
 * closes the screen, and Next either advances one page or, when its label reads DONE, closes it.
 * Back presses are ignored, and the guide is flagged as shown as soon as the screen is created. On
 * destroy, the pager adapter and the button listeners are detached and the fields are cleared.
 */
package com.ui.user_guide;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.bg.covermaker.R;
import com.ui.view.MyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import unnamed.UserGuideOneFragment;
import unnamed.UserGuidePageListener;
import unnamed.UserGuideThreeFragment;
import unnamed.UserGuideTwoFragment;

public class UserGuideActivity extends BaseActivity implements View.OnClickListener {

    public TabPagerAdapter pagerAdapter;
    public CirclePageIndicator pageIndicator;
    public MyViewPager viewPager;
    public Button btnNext, btnSkip;

    /**
     * The static accessors let code that holds only the activity reach its buttons.
     */
    public static Button getSkipButton(UserGuideActivity activity) {
        return activity.btnSkip;
    }

    public static Button getNextButton(UserGuideActivity activity) {
        return activity.btnNext;
    }

    public final void releaseResources() {
    }

    public final void releaseViews() {
        if (viewPager != null) {
            // The adapter is detached from the pager before the reference is dropped, so the pager
            // stops holding the fragments.
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (pagerAdapter != null) {
            pagerAdapter = null;
        }

        if (pageIndicator != null) {
            pageIndicator = null;
        }

        if (btnSkip != null) {
            btnSkip.setOnClickListener(null);
            btnSkip = null;
        }

        if (btnNext != null) {
            btnNext.setOnClickListener(null);
            btnNext = null;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnNext: {
                // An exact, case-sensitive match on the current label decides the action; any
                // other text moves one page forward.
                if (btnNext.getText().equals("DONE")) {
                    finish();
                } else {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    }
                }

                break;
            }
            case R.id.btnSkip: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_guide);

        btnNext = findViewById(R.id.btnNext);
        btnSkip = findViewById(R.id.btnSkip);

        pageIndicator = findViewById(R.id.circleAdvIndicator);
        viewPager = findViewById(R.id.viewpager);

        btnSkip.setOnClickListener(this);
        btnNext.setOnClickListener(this);

        setupViewPager(viewPager);

        // The flag is cleared before any page is seen, so leaving early still counts as having
        // shown the guide.
        AppPreferences.getInstance().setShowUserGuide(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("UserGuideActivity", "onDestroy()");
        releaseViews();
        releaseResources();
    }

    @Override
    public void onBackPressed() {
    }

    public final void setupViewPager(MyViewPager mViewPager) {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // The order of the addFragment calls sets the page order; titles are empty strings.
        pagerAdapter.addFragment(new UserGuideOneFragment(), "");
        pagerAdapter.addFragment(new UserGuideTwoFragment(), "");
        pagerAdapter.addFragment(new UserGuideThreeFragment(), "");

        mViewPager.setAdapter(pagerAdapter);

        // The indicator is optional and is bound to the viewPager field, which is the same pager
        // that onCreate passes in.
        if (null != pageIndicator) {
            pageIndicator.setViewPager(viewPager);
            pageIndicator.setStrokeColor(ContextCompat.getColor(this, R.color.color_app_divider));
            pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.colorAccent));
        }
        mViewPager.addOnPageChangeListener(new UserGuidePageListener(this));
    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * fragments and titles are parallel lists indexed by page position.
         */
        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();
        public BaseFragment currentFragment;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return (fragments.size());
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // This records the fragment now shown before the base class handles the primary-item
            // change.
            if (getCurrentFragment() != object) {
                currentFragment = ((BaseFragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public BaseFragment getItem(int position) {
            return (fragments.get(position));
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }

        public void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (titles.get(position));
        }
    }
}
