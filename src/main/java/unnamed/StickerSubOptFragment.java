/*
 * Shows the editing options for one sticker, which it reads from the "logo_sticker" argument. In
 * portrait, it fills a tabbed ViewPager with option pages built by its inner adapter on the child
 * fragment manager. In landscape, each option button swaps a matching fragment into the activity's
 * layoutTextFragment container, adds it to the back stack and tags it with its class name. Before
 * the options are shown, it seeds the static FontSelection values from the sticker.
 * setDefaultValues later pushes a new sticker into whichever option fragments already exist.
 * setCallback must be called before the view is created, because every option fragment receives
 * the callback when it is built.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.bg.covermaker.R;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.MyViewPager;

import java.util.ArrayList;

public class StickerSubOptFragment extends BaseFragment3 implements View.OnClickListener {


    public ImageView closeButton;
    public MyViewPager viewPager;
    public TabLayout tabLayout;
    public TextView loadingIndicator;
    public LinearLayoutCompat editButton;
    public LinearLayoutCompat arrowButton;
    public LinearLayoutCompat rotationButton;
    public LinearLayoutCompat zoomButton;
    public LinearLayoutCompat cropButton;
    public LinearLayoutCompat colorButton;
    public LinearLayoutCompat opacityButton;
    /**
     * Holds the last color-change state, so setColorChangeEnabled only posts an editor refresh
     * when the state actually changes.
     */
    public boolean colorChangeEnabled = false;
    public Activity activity;
    public StickerEditCallback callback;
    public StickerData sticker;
    /**
     * Created in onAttach and cleared in clearViews, so setupViewPager does nothing between those
     * two points.
     */
    public StickerPagerAdapter pagerAdapter;


    /**
     * Called from both onDestroy and onDetach, so it must be harmless when it runs twice.
     */
    public final void clearStickerReferences() {
        if (activity != null) activity = null;
        if (callback != null) callback = null;
        if (sticker != null) sticker = null;
    }

    /**
     * Detaches click listeners and empties the views so none of them outlive the view hierarchy.
     * Afterwards, the view fields are null and the code that checks them skips its view work.
     */
    public final void clearViews() {
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (editButton != null) {
            editButton.setOnClickListener(null);
            editButton.removeAllViews();
            editButton = null;
        }
        if (arrowButton != null) {
            arrowButton.setOnClickListener(null);
            arrowButton.removeAllViews();
            arrowButton = null;
        }
        if (rotationButton != null) {
            rotationButton.setOnClickListener(null);
            rotationButton.removeAllViews();
            rotationButton = null;
        }
        if (zoomButton != null) {
            zoomButton.setOnClickListener(null);
            zoomButton.removeAllViews();
            zoomButton = null;
        }
        if (cropButton != null) {
            cropButton.setOnClickListener(null);
            cropButton.removeAllViews();
            cropButton = null;
        }
        if (colorButton != null) {
            colorButton.setOnClickListener(null);
            colorButton.removeAllViews();
            colorButton = null;
        }
        if (opacityButton != null) {
            opacityButton.setOnClickListener(null);
            opacityButton.removeAllViews();
            opacityButton = null;
        }
        if (loadingIndicator != null) {
            loadingIndicator = null;
        }
    }

    /**
     * Rebuilds the portrait pages from scratch. resetTabs empties the old pages first, so calling
     * this again does not duplicate tabs. The pages are Edit, Rotation, Size, Crop, an optional
     * Color page and Opacity, which makes six pages when the sticker allows color change and five
     * otherwise.
     */
    public final void setupViewPager() {

        Log.i("StickerSubOptFragmentNew", "setupViewPager");

        try {
            if (pagerAdapter != null && viewPager != null) {
                pagerAdapter.resetTabs();

                int color = Color.WHITE;
                if (sticker != null && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                    // An unparseable color string throws here. The catch below then ends the
                    // method, so no pages are added.
                    color = Color.parseColor(sticker.getColor());
                }
                FontSelection.color = color;
                // Each default matches the ones in onClick and setDefaultValues: opacity 100,
                // angle 360, size 15 and an empty image path.
                FontSelection.opacity = sticker != null && sticker.getOpacity() != null ? sticker.getOpacity().intValue() : 100f;
                FontSelection.angle = sticker != null && sticker.getAngle() != null ? sticker.getAngle().floatValue() : 360f;
                FontSelection.size = 15f;
                FontSelection.stickerImage = sticker != null && sticker.getStickerImage() != null && !sticker.getStickerImage().isEmpty() ? sticker.getStickerImage() : "";

                pagerAdapter.addFragment((StickerOptionsFragment.newInstance(callback, sticker != null && sticker.getStickerColorChange())), "Edit");
                pagerAdapter.addFragment((RotationFragment.newInstance(callback)), "Rotation");
                pagerAdapter.addFragment((ZoomControlFragment.newInstance(callback)), "Size");
                pagerAdapter.addFragment((StickerCropFragment.newInstance(callback, sticker != null ? sticker.getStickerImage() : "")), "Crop");
                if (sticker != null && sticker.getStickerColorChange()) {
                    pagerAdapter.addFragment((StickerColorFragment.newInstance(callback)), "Color");
                }
                pagerAdapter.addFragment((StickerOpacityFragment.newInstance(callback, sticker != null && sticker.getOpacity() != null ? sticker.getOpacity().intValue() : 100)), "Opacity");

                // Re-setting the adapter after the pages are added makes the pager read the new
                // page count. setupWithViewPager then builds one tab for each page title.
                viewPager.setAdapter(pagerAdapter);
                this.tabLayout.setupWithViewPager(viewPager);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = baseActivity;
        // Uses the child fragment manager, so the pager pages live inside this fragment and cannot
        // be found through the activity's manager.
        pagerAdapter = new StickerPagerAdapter(getChildFragmentManager());
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Tells the callback that menu 6 closed, then pops the newest entry from the back
            // stack of the manager holding this fragment, if there is one.
            case R.id.btnCancel:
                if (callback != null) {
                    callback.onMenuClosed(6);
                }

                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        Log.i("StickerSubOptFragmentNew", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                    } else {
                        Log.i("StickerSubOptFragmentNew", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;

            // The landscape buttons each build a fresh option fragment, hand it the callback and
            // the sticker's current value, and show it in the shared container.
            case R.id.btnEditSticker:
                StickerOptionsFragment stickerSubOptFragment = new StickerOptionsFragment();
                stickerSubOptFragment.setListener(callback);
                Bundle bundleSticker = new Bundle();
                bundleSticker.putBoolean("isStickerColorChange", sticker != null && sticker.getStickerColorChange());
                stickerSubOptFragment.setArguments(bundleSticker);
                showSubFragment(stickerSubOptFragment);
                break;

            case R.id.btnControlArrow:
                ArrowFragment arrowFragment = new ArrowFragment();
                arrowFragment.setCallback(callback);
                showSubFragment(arrowFragment);
                break;

            case R.id.btnControlRotation:
                RotationFragment rotationFragment = new RotationFragment();
                rotationFragment.setListener(callback);

                Bundle bundleRotation = new Bundle();
                bundleRotation.putFloat("rotation", sticker != null && sticker.getAngle() != null ? sticker.getAngle().floatValue() : 360f);
                rotationFragment.setArguments(bundleRotation);
                showSubFragment(rotationFragment);
                break;

            case R.id.btnControlZoom:
                ZoomControlFragment zoomControlFragment = new ZoomControlFragment();
                zoomControlFragment.setListener(callback);
                Bundle bundleZoom = new Bundle();
                // The zoom start value is always 15 and does not come from the sticker.
                bundleZoom.putFloat("zoom", 15f);
                zoomControlFragment.setArguments(bundleZoom);
                showSubFragment(zoomControlFragment);
                break;

            case R.id.btnCropSticker:
                StickerCropFragment cropFragment = new StickerCropFragment();
                cropFragment.setListener(callback);
                // FontSelection.stickerImage is updated before the crop fragment opens, so that
                // fragment sees the same path it receives in its arguments.
                FontSelection.stickerImage = sticker != null && sticker.getStickerImage() != null && !sticker.getStickerImage().isEmpty() ? sticker.getStickerImage() : "";
                Bundle bundle = new Bundle();
                bundle.putString("sticker_path", FontSelection.stickerImage);
                cropFragment.setArguments(bundle);
                showSubFragment(cropFragment);
                break;

            case R.id.btnLandColor:
                StickerColorFragment colorFragment = new StickerColorFragment();
                colorFragment.setListener(callback);
                colorFragment.setArguments(null);
                showSubFragment(colorFragment);
                break;

            case R.id.btnLandOpacity:
                StickerOpacityFragment opacityFragment = new StickerOpacityFragment();
                opacityFragment.setListener(callback);

                Bundle boBundle = new Bundle();
                boBundle.putInt("opacity", sticker != null && sticker.getOpacity() != null ? sticker.getOpacity().intValue() : 100);
                opacityFragment.setArguments(boBundle);
                showSubFragment(opacityFragment);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or empty argument bundle leaves sticker null, and the null checks in the
            // code below then fall back to the defaults.
            sticker = (StickerData) bundle.getSerializable("logo_sticker");
            if (sticker != null) {
                // The state is recorded here so that the first setColorChangeEnabled call with the
                // same value does not post a refresh.
                colorChangeEnabled = sticker.getStickerColorChange();
                Log.i("StickerSubOptFragmentNew", "Selected Sticker : " + sticker.toString());
            }
        } else {
            Log.i("StickerSubOptFragmentNew", "args getting Null");
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sticker_fragment_main_sub_new, viewGroup, false);
        // Only the views for the current orientation are looked up, and the others stay null.
        // onViewCreated and setColorChangeEnabled repeat the same orientation check before using
        // them.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.viewPager = inflate.findViewById(R.id.viewpager);
            this.closeButton = inflate.findViewById(R.id.btnCancel);
            this.tabLayout = inflate.findViewById(R.id.tabLayout);
            this.loadingIndicator = inflate.findViewById(R.id.loadingIndicator);
            // A limit of 10 is above the largest page count of six, so every page stays alive
            // while the user switches tabs.
            this.viewPager.setOffscreenPageLimit(10);
        } else {
            this.closeButton = inflate.findViewById(R.id.btnCancel);
            this.arrowButton = inflate.findViewById(R.id.btnControlArrow);
            this.rotationButton = inflate.findViewById(R.id.btnControlRotation);
            this.zoomButton = inflate.findViewById(R.id.btnControlZoom);
            this.editButton = inflate.findViewById(R.id.btnEditSticker);
            this.cropButton = inflate.findViewById(R.id.btnCropSticker);
            this.colorButton = inflate.findViewById(R.id.btnLandColor);
            this.opacityButton = inflate.findViewById(R.id.btnLandOpacity);
        }

        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("StickerSubOptFragmentNew", "onDestroy: ");
        clearStickerReferences();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("StickerSubOptFragmentNew", "onDestroyView: ");
        // Views are released here, while the sticker, activity and callback are kept until
        // onDestroy or onDetach.
        clearViews();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("StickerSubOptFragmentNew", "onDetach: ");
        clearStickerReferences();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // closeButton is present in both layouts. The other buttons exist only in landscape, so
        // they are wired in the else branch.
        this.closeButton.setOnClickListener(this);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setupViewPager();
        } else {
            this.editButton.setOnClickListener(this);
            this.arrowButton.setOnClickListener(this);
            this.rotationButton.setOnClickListener(this);
            this.zoomButton.setOnClickListener(this);
            this.cropButton.setOnClickListener(this);
            this.colorButton.setOnClickListener(this);
            this.opacityButton.setOnClickListener(this);
            setColorChangeEnabled(sticker != null && sticker.getStickerColorChange());
        }

    }

    /**
     * Only option fragments created after this call receive the new callback, because each page or
     * sub-fragment keeps the one it was given.
     */
    public void setCallback(StickerEditCallback callback) {
        this.callback = callback;
    }

    /**
     * Only replaces the sticker. No FontSelection values or fragments are refreshed.
     */
    public void restoreSticker(Bundle bundle) {
        if (bundle != null) {
            sticker = (StickerData) bundle.getSerializable("logo_sticker");
        } else {
            Log.i("StickerSubOptFragmentNew", "args getting Null");
        }
    }

    /**
     * When the state changes and the activity is alive, an EditorRefreshRunnable is posted to the
     * UI thread before the new state is stored. The rest of the method applies only in landscape:
     * the Edit button stays visible, and the Color button is shown or hidden.
     */
    public void setColorChangeEnabled(boolean enabled) {
        if (colorChangeEnabled != enabled) {
            if (ActivityUtils.isActivityAlive(activity)) {
                activity.runOnUiThread(new EditorRefreshRunnable(this));
            }
            colorChangeEnabled = enabled;
        }


        // getResources needs the fragment to be attached, so this should not be called after
        // onDetach.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (ActivityUtils.isActivityAlive(getActivity())) {

                if (editButton != null && colorButton != null) {
                    if (enabled) {
                        editButton.setVisibility(View.VISIBLE);
                        colorButton.setVisibility(View.VISIBLE);
                    } else {
                        editButton.setVisibility(View.VISIBLE);
                        colorButton.setVisibility(View.GONE);
                    }
                }
            }

            if (ActivityUtils.isActivityAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The lookup uses the class-name tag set by showSubFragment, so it only finds
                // option fragments opened from the landscape buttons.
                StickerOptionsFragment stickerOptionsFragment = (StickerOptionsFragment) fragmentManager.findFragmentByTag(StickerOptionsFragment.class.getName());
                if (stickerOptionsFragment != null) {
                    stickerOptionsFragment.setEraserVisible(enabled);
                } else {
                    Log.e("StickerSubOptFragmentNew", "StickerSubOptFragment is NULL");
                }
                // When color change is turned off, the color fragment's views are released if that
                // fragment is currently present.
                if (!enabled) {
                    StickerColorFragment colorFragment = (StickerColorFragment) fragmentManager.findFragmentByTag(StickerColorFragment.class.getName());
                    if (colorFragment != null) {
                        colorFragment.releaseViews();
                    } else {
                        Log.e("StickerSubOptFragmentNew", "StickerColorFragment is NULL");
                    }
                }
            }
        }
    }

    /**
     * The class name serves as both the back-stack name and the fragment tag. The tag lets the
     * findFragmentByTag lookups elsewhere in this class find the fragment, and the back-stack
     * entry lets btnCancel pop it. replace removes whatever was showing in layoutTextFragment
     * first.
     */
    public final void showSubFragment(Fragment fragment) {
        Log.i("StickerSubOptFragmentNew", "fragment -> " + fragment.getClass().getName());
        if (ActivityUtils.isActivityAlive(getActivity())) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.addToBackStack(fragment.getClass().getName());
            transaction.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
            transaction.commit();
        }
    }

    /**
     * Reloads the sticker, reseeds FontSelection with the same defaults as setupViewPager and
     * refreshes every option fragment that exists.
     */
    public void setDefaultValues(Bundle bundle) {
        try {
            Log.e("StickerSubOptFragmentNew", " setDefaultValue");
            if (bundle != null) {
                sticker = (StickerData) bundle.getSerializable("logo_sticker");
            } else {
                Log.i("StickerSubOptFragmentNew", "args getting Null");
            }
            int color = Color.WHITE;
            if (sticker != null && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                color = Color.parseColor(sticker.getColor());
            }
            FontSelection.color = color;
            FontSelection.opacity = sticker != null && sticker.getOpacity() != null ? sticker.getOpacity().intValue() : 100f;
            FontSelection.angle = sticker != null && sticker.getAngle() != null ? sticker.getAngle().floatValue() : 360f;
            FontSelection.size = 15f;
            FontSelection.stickerImage = sticker != null && sticker.getStickerImage() != null && !sticker.getStickerImage().isEmpty() ? sticker.getStickerImage() : "";

            // If no sticker was loaded, this call throws. The catch then ends the method before
            // any fragment is refreshed.
            setColorChangeEnabled(sticker.getStickerColorChange());
            if (ActivityUtils.isActivityAlive(getActivity())) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                // The adapter's current page covers portrait, where pages sit in the child manager
                // without class-name tags. The tag lookups below cover landscape fragments in the
                // activity's manager. Each fragment type is therefore checked both ways.
                Fragment baseFragment = null;
                if (pagerAdapter != null) {
                    baseFragment = pagerAdapter.getCurrentFragment();
                }
                RotationFragment rotationFragment = (RotationFragment) fragmentManager.findFragmentByTag(RotationFragment.class.getName());
                if (rotationFragment != null) {
                    rotationFragment.applyRotationProgress();
                } else {
                    Log.e("StickerSubOptFragmentNew", "rotationFragment is null");
                }
                if (pagerAdapter != null) {
                    if (baseFragment != null && baseFragment instanceof RotationFragment) {
                        ((RotationFragment) baseFragment).applyRotationProgress();

                    }
                } else {
                    Log.e("StickerSubOptFragmentNew", "rotationFragment is NULL");
                }

                ZoomControlFragment zoomControlFragment = (ZoomControlFragment) fragmentManager.findFragmentByTag(ZoomControlFragment.class.getName());
                if (zoomControlFragment != null) {
                    zoomControlFragment.syncProgress();
                } else {
                    Log.e("StickerSubOptFragmentNew", "zoomFragment is null");
                }
                if (pagerAdapter != null) {
                    if (baseFragment != null && baseFragment instanceof ZoomControlFragment) {
                        ((ZoomControlFragment) baseFragment).syncProgress();
                    }
                } else {
                    Log.e("StickerSubOptFragmentNew", "zoomFragment is NULL");
                }

                StickerCropFragment cropFragment = (StickerCropFragment) fragmentManager.findFragmentByTag(StickerCropFragment.class.getName());
                if (cropFragment != null) {
                    cropFragment.setDefaultValue();
                } else {
                    Log.e("StickerSubOptFragmentNew", "cropFragment is null");
                }
                if (pagerAdapter != null) {
                    if (baseFragment != null && baseFragment instanceof StickerCropFragment) {
                        ((StickerCropFragment) baseFragment).setDefaultValue();
                    }
                } else {
                    Log.e("StickerSubOptFragmentNew", "cropFragment is NULL");
                }

                StickerColorFragment colorFragment = (StickerColorFragment) fragmentManager.findFragmentByTag(StickerColorFragment.class.getName());
                if (colorFragment != null) {
                    colorFragment.setDefaultValue();
                } else {
                    Log.e("StickerSubOptFragmentNew", "StickerColorFragment is NULL");
                }
                if (pagerAdapter != null) {
                    if (baseFragment != null && baseFragment instanceof StickerColorFragment) {
                        ((StickerColorFragment) baseFragment).setDefaultValue();
                    }
                } else {
                    Log.e("StickerSubOptFragmentNew", "StickerColorFragment is NULL");
                }

                StickerOpacityFragment opacityFragment = (StickerOpacityFragment) fragmentManager.findFragmentByTag(StickerOpacityFragment.class.getName());
                if (opacityFragment != null) {
                    opacityFragment.setDefaultValue();
                } else {
                    Log.e("StickerSubOptFragmentNew", "StickerOpacityFragment is NULL");
                }
                if (pagerAdapter != null) {
                    if (baseFragment != null && baseFragment instanceof StickerOpacityFragment) {
                        ((StickerOpacityFragment) baseFragment).setDefaultValue();
                    }
                } else {
                    Log.e("StickerSubOptFragmentNew", "StickerOpacityFragment is NULL");
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Keeps two parallel lists: fragments gives the page for each position, and pageTitles gives
     * its tab title. It also tracks which page is currently shown.
     */
    public class StickerPagerAdapter extends FragmentStatePagerAdapter {

        public Fragment currentFragment;
        public final ArrayList<String> pageTitles = new ArrayList<>();
        public final ArrayList<Fragment> fragments = new ArrayList<>();

        public StickerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * Assumes both tabLayout and viewPager are set. Setting the adapter to null and back makes
         * the pager drop its old pages and read the emptied count of zero.
         */
        public void resetTabs() {
            getTabLayout(StickerSubOptFragment.this).removeAllTabs();
            getViewPager(StickerSubOptFragment.this).removeAllViews();
            fragments.clear();
            pageTitles.clear();
            getViewPager(StickerSubOptFragment.this).setAdapter(null);
            getViewPager(StickerSubOptFragment.this).setAdapter(getPagerAdapter(StickerSubOptFragment.this));
        }

        /**
         * Adds to both lists together, so that getPageTitle and getItem use the same index for the
         * same page.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            pageTitles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }

    /**
     * The static accessors below give the inner adapter and other callers access to this
     * fragment's pager state. triggerSetupViewPager rebuilds the pages from outside the class.
     */
    public static TabLayout getTabLayout(StickerSubOptFragment fragment) {
        return fragment.tabLayout;
    }

    public static MyViewPager getViewPager(StickerSubOptFragment fragment) {
        return fragment.viewPager;
    }

    public static StickerPagerAdapter getPagerAdapter(StickerSubOptFragment fragment) {
        return fragment.pagerAdapter;
    }

    public static void triggerSetupViewPager(StickerSubOptFragment fragment) {
        fragment.setupViewPager();
    }


}
