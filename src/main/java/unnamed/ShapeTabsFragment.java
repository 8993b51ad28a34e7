/*
 * Shows four tabs titled Transparent, Color, Gradients and Pattern in a view pager linked to a
 * TabLayout, with a cancel button. onAttach creates the FragmentPagerAdapter on the child fragment
 * manager, and onViewCreated fills and binds it. Each tab fragment receives the Callback that
 * setListener stored at the moment the tabs are created. setListener must therefore run before the
 * view is created for the tabs to get it. Cancel notifies that callback and pops the parent back
 * stack.
 */
package unnamed;

import com.bg.covermaker.R;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talrono.obshapecrop.ui.view.ObCShapeMyViewPager;

import java.util.ArrayList;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ShapeTabsFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "WD";
    public ShapeTabsAdapter adapter;
    public TabLayout tabLayout;
    public ImageView cancelButton;
    public Callback listener;
    public TextView loadingIndicator;
    public ObCShapeMyViewPager viewPager;


    public final void clearReferences() {
        if (adapter != null) {
            adapter = null;
        }
        if (listener != null) {
            listener = null;
        }
    }

    public final void releaseViews() {
        if (cancelButton != null) {
            cancelButton = null;
        }
        if (tabLayout != null) {
            tabLayout = null;
        }
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    /**
     * Adds the four tabs only while the adapter is empty, so a recreated view reuses the same tab
     * fragments along with the listener they received at creation. An offscreen limit of 4 covers
     * every other page, so swiping never destroys a tab's view. If onAttach has not run, adapter
     * is null, and the caught exception leaves the pager empty.
     */
    public final void setupTabs() {
        try {
            if (adapter.getCount() == 0) {
                adapter.addTab(TransColorFragment.newInstance(listener), "Transparent");
                adapter.addTab(ColorPickerFragment.newInstance(listener), "Color");
                adapter.addTab(GradientPickerFragment.newInstance(listener), "Gradients");
                adapter.addTab(ImageBackFragment.newInstance(listener), "Pattern");
            }

            viewPager.setOffscreenPageLimit(4);
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        adapter = new ShapeTabsAdapter(getChildFragmentManager());
    }

    /**
     * Notifies the callback first, then pops the parent fragment manager's back stack immediately;
     * with no entries it only logs the child manager's count.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            if (listener != null) {
                listener.onDialogDismissed();
            }
            FragmentManager manager = getFragmentManager();
            if (manager != null && manager.getBackStackEntryCount() > 0) {
                boolean executePendingTransactions = manager.popBackStackImmediate();
                Log.i(TAG, "Remove Fragment : " + executePendingTransactions);
            } else {
                Log.i(TAG, "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());

            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_cs_sub_fragment_new, container, false);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        viewPager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.tabLayout);
        cancelButton = view.findViewById(R.id.btnCancel);
        return view;
    }

    /**
     * The adapter and callback are dropped before the pager's adapter is detached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearReferences();
        releaseViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs();
        cancelButton.setOnClickListener(this);
    }


    /**
     * An inner adapter holding ready-made tab fragments. fragments and titles are parallel lists
     * kept aligned by addTab, so index i gives both the page and its title. getItem returns the
     * stored instance, and FragmentPagerAdapter asks for it only when the manager holds no
     * fragment for that position.
     */
    public class ShapeTabsAdapter extends FragmentPagerAdapter {
        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();
        public BaseFragment currentFragment;

        public ShapeTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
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

        public final void addTab(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        /**
         * Tracks the page the pager reports as current, comparing by identity; currentFragment
         * stays null until the first call.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = ((BaseFragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        public final BaseFragment getCurrentFragment() {
            return currentFragment;
        }

    }
}
