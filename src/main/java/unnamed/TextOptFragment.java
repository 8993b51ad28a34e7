/*
 * Text-sticker options panel with two layouts chosen by screen orientation: in portrait a view
 * pager with ten tool pages and a tab strip, in landscape a set of buttons that each swap one tool
 * fragment into the activity container R.id.layoutTextFragment. The selected sticker arrives as a
 * Serializable in the fragment arguments. setupViewPager and applyStickerDefaults copy its values,
 * with defaults for missing ones, into the static FontSelection fields. applyStickerDefaults then
 * calls a refresh method on each tool fragment it can find. Views are released in onDestroyView,
 * and the activity, callback and sticker references are dropped in onDetach and onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bg.covermaker.R;
import com.google.android.material.tabs.TabLayout;
import com.ui.view.MyViewPager;

import java.util.ArrayList;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Also the click listener for the cancel button and, in landscape, for every tool button; onClick
 * tells them apart by view id.
 */
public class TextOptFragment extends BaseFragment2 implements View.OnClickListener {

    private static final String TAG = "TextOptFragment";

    /**
     * Set in onAttach from getActivity(); returned by getHostActivity and cleared by
     * clearReferences.
     */
    public Activity activity;
    public ImageView cancelButton;
    public TabLayout tabLayout;
    public TextView loadingIndicator;
    public MyViewPager viewPager;
    /**
     * Created in onAttach but nulled in releaseViews, so setupViewPager creates it again when the
     * view is rebuilt without a new attach.
     */
    public TextOptPagerAdapter pagerAdapter;

    // Landscape Orientation Views (null in portrait)
    public LinearLayoutCompat editTextButton,
            arrowButton, rotationButton, zoomButton,
            fontButton, colorButton, shadowButton,
            alignmentButton, opacityButton,
            letterSpacingButton, lineSpacingButton;

    /**
     * Passed to each tool fragment when that fragment is created, so a value set later reaches
     * only fragments created after that.
     */
    public StickerEditCallback callback;
    /**
     * Null when the arguments lack it; every reader below checks for null and falls back to a
     * default.
     */
    public TextStickerJson textSticker;

    /**
     * Same read as onCreate: a null bundle leaves textSticker as it was, a bundle without the key
     * sets it to null, and a value of another type throws ClassCastException.
     */
    public void loadStickerArguments(Bundle arguments) {
        if (arguments != null) {
            this.textSticker = (TextStickerJson) arguments.getSerializable("text_sticker");
            Log.i(TAG, "Selected Sticker : " + this.textSticker);
        } else {
            Log.i(TAG, "args getting Null");
        }
    }

    public void setCallback(StickerEditCallback callback) {
        this.callback = callback;
    }

    /**
     * The adapter uses the child fragment manager, so its pages live inside this fragment rather
     * than in the activity's manager. It is built in both orientations, but only the portrait path
     * adds pages to it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = getActivity();
        pagerAdapter = new TextOptPagerAdapter(getChildFragmentManager());
    }

    /**
     * Reads the sticker before any view exists, so setupViewPager and the landscape buttons see
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.textSticker = (TextStickerJson) arguments.getSerializable("text_sticker");
            Log.i(TAG, "Selected Sticker : " + this.textSticker);
        } else {
            Log.i(TAG, "args getting Null");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.text_fragment_main_new, container, false);
        // Only the ids for the current orientation are looked up; the other group of fields stays
        // null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewPager = rootView.findViewById(R.id.viewpager);
            cancelButton = rootView.findViewById(R.id.btnCancel);
            tabLayout = rootView.findViewById(R.id.tabLayout);
            loadingIndicator = rootView.findViewById(R.id.loadingIndicator);
            // With ten pages, a limit of 10 keeps every page fragment alive while the user moves
            // between tabs, so none is torn down and rebuilt.
            viewPager.setOffscreenPageLimit(10);
        } else {
            cancelButton = rootView.findViewById(R.id.btnCancel);
            editTextButton = rootView.findViewById(R.id.btnEditText);
            arrowButton = rootView.findViewById(R.id.btnControlArrow);
            rotationButton = rootView.findViewById(R.id.btnControlRotation);
            zoomButton = rootView.findViewById(R.id.btnControlZoom);
            fontButton = rootView.findViewById(R.id.btnLandFont);
            colorButton = rootView.findViewById(R.id.btnLandColor);
            shadowButton = rootView.findViewById(R.id.btnLandShadow);
            alignmentButton = rootView.findViewById(R.id.btnLandAlignment);
            opacityButton = rootView.findViewById(R.id.btnLandOpacity);
            letterSpacingButton = rootView.findViewById(R.id.btnLandLatterSpacing);
            lineSpacingButton = rootView.findViewById(R.id.btnLandLineSpacing);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // cancelButton is bound in both orientations, so it alone is wired before the branch.
        cancelButton.setOnClickListener(this);
        // Repeats the orientation test from onCreateView so only the fields bound there are
        // touched; the others are null.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Fills the pager and builds its tabs before the tab listener is added.
            setupViewPager();
            tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
        } else {
            editTextButton.setOnClickListener(this);
            arrowButton.setOnClickListener(this);
            rotationButton.setOnClickListener(this);
            zoomButton.setOnClickListener(this);
            fontButton.setOnClickListener(this);
            colorButton.setOnClickListener(this);
            shadowButton.setOnClickListener(this);
            alignmentButton.setOnClickListener(this);
            opacityButton.setOnClickListener(this);
            letterSpacingButton.setOnClickListener(this);
            lineSpacingButton.setOnClickListener(this);
        }
    }

    /**
     * Pager adapter backed by parallel lists: fragments.get(i) is page i and titles.get(i) is its
     * tab label, so addFragment keeps both lists the same length.
     */
    public class TextOptPagerAdapter extends FragmentStatePagerAdapter {
        public final ArrayList<BaseFragment> fragments = new ArrayList<>();
        public final ArrayList<String> titles = new ArrayList<>();
        /**
         * The page the pager last made primary; applyStickerDefaults uses it to refresh the
         * visible portrait page.
         */
        public BaseFragment primaryFragment;

        public TextOptPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Updates the stored page only when it changes; the cast holds because getItem hands
            // out only BaseFragment pages.
            if (getCurrentFragment() != object) {
                primaryFragment = (BaseFragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Pages are added before the adapter is set on the pager; getCount reads the list size,
         * and a PagerAdapter whose count changes later needs notifyDataSetChanged.
         */
        public void addFragment(BaseFragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        public BaseFragment getCurrentFragment() {
            return primaryFragment;
        }

        /**
         * Returning null means the adapter writes no page state into the saved instance state, so
         * pages are not restored from it.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Copies the sticker's values, or defaults when the sticker or a value is null, into the
     * FontSelection statics, then adds the ten tool pages in tab order and binds the pager and
     * tabs. Any exception is caught and printed, so a failure leaves the pager partly set up
     * without a crash.
     */
    public final void setupViewPager() {
        Log.i(TAG, "setupViewPager");
        try {
            // Example: no sticker, or a null shadow distance, gives 0f; a distance of 4.5 gives
            // 4.5f.
            FontSelection.shadowDistance = (float) (textSticker != null && textSticker.getShadowDistance() != null ? textSticker.getShadowDistance() : 0);
            FontSelection.fontName = textSticker != null && textSticker.getFontName() != null ? textSticker.getFontName() : "";
            try {
                // parseColor throws IllegalArgumentException for text it cannot read, such as
                // "#12345" with five hex digits; the catch falls back to white, the same as the
                // default for a missing color.
                FontSelection.color = Color.parseColor(textSticker != null && textSticker.getColor() != null ? textSticker.getColor() : "#FFFFFF");
            } catch (RuntimeException e) {
                Log.e(TAG, "Invalid sticker color", e);
                FontSelection.color = Color.WHITE;
            }
            // intValue drops any fraction before the value widens to float, so a stored 75.6
            // becomes 75f; a missing opacity gives 100f.
            FontSelection.opacity = textSticker != null && textSticker.getOpacity() != null ? textSticker.getOpacity().intValue() : 100.0F;
            FontSelection.letterSpacing = (float) (textSticker != null && textSticker.getLatter_spacing() != null ? textSticker.getLatter_spacing() : 0);
            FontSelection.lineSpacing = (float) (textSticker != null && textSticker.getLine_spacing() != null ? textSticker.getLine_spacing() : 0);
            // A missing angle defaults to 360, not 0.
            FontSelection.angle = (float) (textSticker != null && textSticker.getAngle() != null ? textSticker.getAngle() : 360);
            // Set to 15 whatever the sticker holds.
            FontSelection.angleStep = 15;
            FontSelection.underline = (textSticker != null && textSticker.getUnderline() != null ? textSticker.getUnderline() : false);
            FontSelection.textStyle = textSticker != null && textSticker.getTextStyle() != null ? textSticker.getTextStyle().intValue() : 0;

            // Covers the case where releaseViews dropped the adapter; a new one starts with empty
            // lists.
            if (pagerAdapter == null) pagerAdapter = new TextOptPagerAdapter(getChildFragmentManager());
            // Tab order follows insertion order: index 0 is the edit page and index 9 is vertical
            // spacing.
            pagerAdapter.addFragment(ArrowFragment.newInstance(callback), "Edit");
            pagerAdapter.addFragment(RotationFragment.newInstance(callback), "Rotation");
            pagerAdapter.addFragment(ZoomFragment.newInstance(callback), "Size");
            pagerAdapter.addFragment(TextColorFragment.newInstance(callback), "Color");
            pagerAdapter.addFragment(FontFragment.newInstance(callback), "Font");
            pagerAdapter.addFragment(ShadowFragment.newInstance(callback), "Shadow");
            pagerAdapter.addFragment(TextAlignmentFragment.newInstance(callback), "Style");
            pagerAdapter.addFragment(OpacityFragment.newInstance(callback), "Opacity");
            pagerAdapter.addFragment(LetterSpacingFragment.newInstance(callback), "Letter Spacing");
            pagerAdapter.addFragment(LineSpacingFragment.newInstance(callback), "Vertical Spacing");
            viewPager.setAdapter(pagerAdapter);
            // Builds one tab per page from getPageTitle and keeps tab and page selection in step.
            tabLayout.setupWithViewPager(viewPager);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each landscape tool button builds a new tool fragment and gives it the callback. Most also
     * pass a Bundle with the sticker's current value, using the same defaults as setupViewPager.
     * The fragment is then shown through replaceFragment. The cancel button works in both
     * orientations.
     */
    @Override
    public void onClick(View v) {
        String font;

        switch (v.getId()) {
            case R.id.btnEditText:
                // Opens the editor through the callback instead of showing a fragment; nothing
                // happens if no callback is set.
                if (callback != null) callback.openTextEditor();
                break;

            case R.id.btnControlArrow:
                ArrowFragment textEditFragment = new ArrowFragment();
                textEditFragment.setCallback(callback);
                replaceFragment(textEditFragment);
                break;

            case R.id.btnControlRotation:
                RotationFragment rotationFragment = new RotationFragment();
                rotationFragment.setListener(callback);
                Bundle rotationBundle = new Bundle();
                // Falls back to 360f, like FontSelection.angle, when the sticker or its angle is
                // null.
                rotationBundle.putFloat("rotation", (textSticker != null && textSticker.getAngle() != null ? textSticker.getAngle().floatValue() : 360.0F));
                rotationFragment.setArguments(rotationBundle);
                replaceFragment(rotationFragment);
                break;

            case R.id.btnControlZoom:
                ZoomFragment zoomFragment = new ZoomFragment();
                zoomFragment.setListener(callback);
                Bundle zoomBundle = new Bundle();
                // Sends the constant 15 whatever the sticker holds.
                zoomBundle.putFloat("zoom", 15);
                zoomFragment.setArguments(zoomBundle);
                replaceFragment(zoomFragment);
                break;

            case R.id.btnLandColor:
                TextColorFragment textColorFragment = new TextColorFragment();
                textColorFragment.setListener(callback);
                // No argument bundle is attached for this tool.
                textColorFragment.setArguments(null);
                replaceFragment(textColorFragment);
                break;

            case R.id.btnLandFont:
                FontFragment fontFrament = new FontFragment();
                fontFrament.setFontSelectionListener(callback);
                Bundle fontBundle = new Bundle();
                font = textSticker != null && textSticker.getFontName() != null ? textSticker.getFontName() : "";

                fontBundle.putString("font_path", font);
                fontFrament.setArguments(fontBundle);
                replaceFragment(fontFrament);
                break;

            case R.id.btnLandShadow:
                ShadowFragment shadowFragment = new ShadowFragment();
                shadowFragment.setListener(callback);
                Bundle shadowBundle = new Bundle();
                shadowBundle.putFloat("shadow", (float) (textSticker != null && textSticker.getShadowDistance() != null ? textSticker.getShadowDistance() : 0));
                shadowFragment.setArguments(shadowBundle);
                replaceFragment(shadowFragment);
                break;

            case R.id.btnLandAlignment:
                TextAlignmentFragment alignmentFragment = new TextAlignmentFragment();
                alignmentFragment.setAlignmentListener(callback);
                Bundle alignmentBundle = new Bundle();
                // Only underline is passed, defaulting to false.
                alignmentBundle.putBoolean("underline", (textSticker != null && textSticker.getUnderline() != null ? textSticker.getUnderline() : false));
                alignmentFragment.setArguments(alignmentBundle);
                replaceFragment(alignmentFragment);
                break;

            case R.id.btnLandOpacity:
                OpacityFragment opacityFragment = new OpacityFragment();
                opacityFragment.setListener(callback);
                Bundle opacityBundle = new Bundle();
                // Opacity is sent as an int, defaulting to 100, and intValue drops any fraction.
                opacityBundle.putInt("opacity", (textSticker != null && textSticker.getOpacity() != null ? textSticker.getOpacity().intValue() : 100));
                opacityFragment.setArguments(opacityBundle);
                replaceFragment(opacityFragment);
                break;

            case R.id.btnLandLatterSpacing:
                LetterSpacingFragment latterSpacingFragment = new LetterSpacingFragment();
                latterSpacingFragment.setListener(callback);
                Bundle latterSpacingBundle = new Bundle();
                latterSpacingBundle.putFloat("latter_spacing", (float) (textSticker != null && textSticker.getLatter_spacing() != null ? textSticker.getLatter_spacing() : 0));
                latterSpacingFragment.setArguments(latterSpacingBundle);
                replaceFragment(latterSpacingFragment);
                break;

            case R.id.btnLandLineSpacing:
                LineSpacingFragment lineSpacingFragment = new LineSpacingFragment();
                lineSpacingFragment.setListener(callback);
                Bundle lineSpacingBundle = new Bundle();
                lineSpacingBundle.putFloat("line_spacing", (float) (textSticker != null && textSticker.getLine_spacing() != null ? textSticker.getLine_spacing() : 0));
                lineSpacingFragment.setArguments(lineSpacingBundle);
                replaceFragment(lineSpacingFragment);
                break;

            // Closes the panel: clears FontFragment.currentFontPath and calls the callback's
            // onMenuClosed with the value 3. If this fragment's own fragment manager has back
            // stack entries, it then pops one.
            case R.id.btnCancel:
                FontFragment.currentFontPath = "";
                if (callback != null) callback.onMenuClosed(3);
                try {
                    FragmentManager manager = getFragmentManager();
                    // With no manager or an empty back stack, the break only ends the switch;
                    // otherwise popBackStackImmediate removes the top entry before onClick
                    // returns.
                    if (manager == null || manager.getBackStackEntryCount() <= 0) {
                        Log.i(TAG, "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                        break;
                    } else {
                        Log.i(TAG, "Remove Fragment : " + manager.popBackStackImmediate());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows a tool fragment in R.id.layoutTextFragment through the activity's support fragment
     * manager, not the child manager, and only while the activity is alive; otherwise the request
     * is dropped.
     */
    public final void replaceFragment(BaseFragment baseFragment) {
        Log.i(TAG, "fragment -> " + baseFragment.getClass().getName());
        if (ActivityUtils.isActivityAlive(getActivity())) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The back stack entry and the tag are both the class name, so the refresh helpers can
            // find the fragment with findFragmentByTag, and a back press restores the previous
            // content.
            transaction.addToBackStack(baseFragment.getClass().getName());
            transaction.replace(R.id.layoutTextFragment, baseFragment, baseFragment.getClass().getName());
            // commitAllowingStateLoss commits even after onSaveInstanceState instead of throwing,
            // though the change may be lost if the activity is then recreated.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Called from both onDetach and onDestroy; a second run changes nothing because each field is
     * only set to null.
     */
    public final void clearReferences() {
        if (activity != null) activity = null;
        if (callback != null) callback = null;
        if (textSticker != null) textSticker = null;
    }

    /**
     * Runs from onDestroyView so no view or adapter outlives the fragment's view. It serves both
     * orientations because each field is null-checked and the unused group is already null.
     */
    public final void releaseViews() {
        if (viewPager != null) {
            viewPager.removeAllViews();
            // Detaching the adapter lets the pager release its pages before the reference is
            // cleared.
            viewPager.setAdapter(null);
            viewPager = null;
        }
        if (pagerAdapter != null) pagerAdapter = null;
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        if (loadingIndicator != null) loadingIndicator = null;

        // Landscape Orientation Views (null in portrait)

        if (editTextButton != null) {
            // Removing the click listener drops the button's reference to this fragment, and
            // removeAllViews detaches its child views.
            editTextButton.setOnClickListener(null);
            editTextButton.removeAllViews();
            editTextButton = null;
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


        if (fontButton != null) {
            fontButton.setOnClickListener(null);
            fontButton.removeAllViews();
            fontButton = null;
        }

        if (colorButton != null) {
            colorButton.setOnClickListener(null);
            colorButton.removeAllViews();
            colorButton = null;
        }

        if (shadowButton != null) {
            shadowButton.setOnClickListener(null);
            shadowButton.removeAllViews();
            shadowButton = null;
        }

        if (alignmentButton != null) {
            alignmentButton.setOnClickListener(null);
            alignmentButton.removeAllViews();
            alignmentButton = null;
        }

        if (opacityButton != null) {
            opacityButton.setOnClickListener(null);
            opacityButton.removeAllViews();
            opacityButton = null;
        }

        if(letterSpacingButton != null) {
            letterSpacingButton.setOnClickListener(null);
            letterSpacingButton.removeAllViews();
            letterSpacingButton = null;
        }

        if(lineSpacingButton != null) {
            lineSpacingButton.setOnClickListener(null);
            lineSpacingButton.removeAllViews();
            lineSpacingButton = null;
        }

        // The cancel button is an ImageView, not a view group, so only its listener is cleared.
        if(cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

    }

    /**
     * Reloads the sticker from the given bundle and rewrites the FontSelection statics with the
     * same defaults as setupViewPager. It then calls each tool's refresh helper with the
     * activity's support fragment manager and the pager's current page. In landscape the adapter
     * has no pages, so the current page is null and only fragments found by tag are refreshed. The
     * same holds after releaseViews, when the adapter itself is null.
     */
    public void applyStickerDefaults(Bundle arguments) {
        try {
            Log.e(TAG, " setDefaultValue");
            if (arguments != null) {
                // Unlike loadStickerArguments, the value set here is used at once by the
                // assignments that follow.
                this.textSticker = (TextStickerJson) arguments.getSerializable("text_sticker");
                Log.i(TAG, "Selected Sticker : " + this.textSticker);
            } else {
                Log.i(TAG, "args getting Null");
            }
            FontSelection.shadowDistance = (float) (textSticker != null && textSticker.getShadowDistance() != null ? textSticker.getShadowDistance() : 0);
            FontSelection.fontName = textSticker != null && textSticker.getFontName() != null ? textSticker.getFontName() : "";
            try {
                FontSelection.color = Color.parseColor(textSticker != null && textSticker.getColor() != null ? textSticker.getColor() : "#FFFFFF");
            } catch (RuntimeException e) {
                Log.e(TAG, "Invalid sticker color", e);
                FontSelection.color = Color.WHITE;
            }
            FontSelection.opacity = textSticker != null && textSticker.getOpacity() != null ? textSticker.getOpacity().intValue() : 100.0F;
            FontSelection.letterSpacing = (float) (textSticker != null && textSticker.getLatter_spacing() != null ? textSticker.getLatter_spacing() : 0);
            FontSelection.lineSpacing = (float) (textSticker != null && textSticker.getLine_spacing() != null ? textSticker.getLine_spacing() : 0);
            FontSelection.angle = (float) (textSticker != null && textSticker.getAngle() != null ? textSticker.getAngle() : 360);
            FontSelection.angleStep = 15;
            FontSelection.underline = (textSticker != null && textSticker.getUnderline() != null ? textSticker.getUnderline() : false);
            FontSelection.textStyle = textSticker != null && textSticker.getTextStyle() != null ? textSticker.getTextStyle().intValue() : 0;

            // Skips the fragment refresh when the activity is gone, but the FontSelection values
            // above are still updated.
            if (ActivityUtils.isActivityAlive(getActivity())) {
                // Each helper handles its own fragment class and gets the same current page to
                // test against.
                alignmentFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                rotationFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                zoomFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                shadowFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                fontFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                textColorFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                opacityFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                latterSpacingFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
                lineSpacingFragment(getActivity().getSupportFragmentManager(), pagerAdapter == null ? null : pagerAdapter.getCurrentFragment());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Each refresh helper follows one pattern: find the landscape fragment by its class-name tag
     * and refresh it, then also refresh the pager's current page if it is that tool. A missing tag
     * or a null adapter is only logged.
     */
    private void rotationFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        // The tag equals the class name that replaceFragment uses, so a fragment found under it is
        // of this class.
        RotationFragment selectColorFragment = (RotationFragment) fragmentManager.findFragmentByTag(RotationFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.applyRotationProgress();
        } else {
            Log.e(TAG, "rotationFragment is null");
        }

        if (pagerAdapter != null) {
            // Other pages are left alone; only a current page of this type is refreshed.
            if (baseFragment != null && baseFragment instanceof RotationFragment) {
                RotationFragment backgroundListFragment = (RotationFragment) baseFragment;
                backgroundListFragment.applyRotationProgress();
            }
        } else {
            Log.e(TAG, "rotationFragment is NULL");
        }
    }

    /**
     * Same two-step refresh as rotationFragment, calling resetUnderline on the alignment tool.
     */
    private void alignmentFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        TextAlignmentFragment selectColorFragment = (TextAlignmentFragment) fragmentManager.findFragmentByTag(TextAlignmentFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.resetUnderline();
        } else {
            Log.e(TAG, "rotationFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof TextAlignmentFragment) {
                TextAlignmentFragment backgroundListFragment = (TextAlignmentFragment) baseFragment;
                backgroundListFragment.resetUnderline();
            }
        } else {
            Log.e(TAG, "AlignmentFragment is NULL");
        }
    }

    /**
     * Same two-step refresh, calling syncProgress on the zoom tool.
     */
    private void zoomFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        ZoomFragment selectColorFragment = (ZoomFragment) fragmentManager.findFragmentByTag(ZoomFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.syncProgress();
        } else {
            Log.e(TAG, "zoomFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof ZoomFragment) {
                ZoomFragment backgroundListFragment = (ZoomFragment) baseFragment;
                backgroundListFragment.syncProgress();
            }
        } else {
            Log.e(TAG, "zoomFragment is NULL");
        }
    }

    /**
     * Same two-step refresh, calling updateProgress on the shadow tool.
     */
    private void shadowFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        ShadowFragment selectColorFragment = (ShadowFragment) fragmentManager.findFragmentByTag(ShadowFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.updateProgress();
        } else {
            Log.e(TAG, "ShadowFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof ShadowFragment) {
                ShadowFragment backgroundListFragment = (ShadowFragment) baseFragment;
                backgroundListFragment.updateProgress();
            }
        } else {
            Log.e(TAG, "ShadowFragment is NULL");
        }
    }

    /**
     * Runs the two-step refresh twice, once for FontListFragment and once for FontFragment, so
     * either class is refreshed whether it was found by tag or is the current page.
     */
    private void fontFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        FontListFragment selectColorFragment = (FontListFragment) fragmentManager.findFragmentByTag(FontListFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.setDefaultValue();
        } else {
            Log.e(TAG, "FontFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof FontListFragment) {
                FontListFragment backgroundListFragment = (FontListFragment) baseFragment;
                backgroundListFragment.setDefaultValue();
            }
        } else {
            Log.e(TAG, "FontFragment is NULL");
        }

        // FontFragment is the class the font button adds through replaceFragment, so this lookup
        // finds the landscape font tool.
        FontFragment selectFontFragment = (FontFragment) fragmentManager.findFragmentByTag(FontFragment.class.getName());
        if (selectFontFragment != null) {
            selectFontFragment.setDefaultValue();
        } else {
            Log.e(TAG, "FontFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof FontFragment) {
                FontFragment backgroundListFragment = (FontFragment) baseFragment;
                backgroundListFragment.setDefaultValue();
            }
        } else {
            Log.e(TAG, "FontFragment is NULL");
        }
    }

    /**
     * Same two-step refresh, calling refreshColors on the color tool.
     */
    private void textColorFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        TextColorFragment selectColorFragment = (TextColorFragment) fragmentManager.findFragmentByTag(TextColorFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.refreshColors();
        } else {
            Log.e(TAG, "textColorFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof TextColorFragment) {
                TextColorFragment backgroundListFragment = (TextColorFragment) baseFragment;
                backgroundListFragment.refreshColors();
            }
        } else {
            Log.e(TAG, "TextColorFragment is NULL");
        }
    }

    /**
     * Same two-step refresh, calling updateValue on the opacity tool.
     */
    private void opacityFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        OpacityFragment selectColorFragment = (OpacityFragment) fragmentManager.findFragmentByTag(OpacityFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.updateValue();
        } else {
            Log.e(TAG, "OpacityFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof OpacityFragment) {
                OpacityFragment backgroundListFragment = (OpacityFragment) baseFragment;
                backgroundListFragment.updateValue();
            }
        } else {
            Log.e(TAG, "TextColorFragment is NULL");
        }
    }

    /**
     * Same two-step refresh, calling syncProgress on the letter spacing tool.
     */
    private void latterSpacingFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        LetterSpacingFragment selectColorFragment = (LetterSpacingFragment) fragmentManager.findFragmentByTag(LetterSpacingFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.syncProgress();
        } else {
            Log.e(TAG, "LetterSpacingFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof LetterSpacingFragment) {
                LetterSpacingFragment backgroundListFragment = (LetterSpacingFragment) baseFragment;
                backgroundListFragment.syncProgress();
            }
        } else {
            Log.e(TAG, "TextColorFragment is NULL");
        }
    }

    /**
     * Same two-step refresh, calling setDefaultValue on the line spacing tool.
     */
    private void lineSpacingFragment(FragmentManager fragmentManager, BaseFragment baseFragment) {
        LineSpacingFragment selectColorFragment = (LineSpacingFragment) fragmentManager.findFragmentByTag(LineSpacingFragment.class.getName());
        if (selectColorFragment != null) {
            selectColorFragment.setDefaultValue();
        } else {
            Log.e(TAG, "LineSpacingFragment is null");
        }

        if (pagerAdapter != null) {
            if (baseFragment != null && baseFragment instanceof LineSpacingFragment) {
                LineSpacingFragment backgroundListFragment = (LineSpacingFragment) baseFragment;
                backgroundListFragment.setDefaultValue();
            }
        } else {
            Log.e(TAG, "TextColorFragment is NULL");
        }
    }

    /**
     * Drops the activity, callback and sticker once detached, so this fragment no longer holds the
     * activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        clearReferences();
    }

    /**
     * Views are released after super; the fragment instance can outlive its view and get a new one
     * from onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        releaseViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        clearReferences();
    }

    /**
     * Static accessor for the given fragment's tab strip; null in landscape or after releaseViews.
     */
    public static TabLayout getTabLayout(TextOptFragment fragment) {
        return fragment.tabLayout;
    }

    /**
     * Static forwarder to displayFontToolTip on the given fragment.
     */
    public static void showFontToolTip(TextOptFragment fragment, View view, int color) {
        fragment.displayFontToolTip(view, color);
    }

    /**
     * Returns the given fragment's stored activity, which is null before onAttach and after
     * clearReferences.
     */
    public static Activity getHostActivity(TextOptFragment fragment) {
        return fragment.activity;
    }

    /**
     * Does nothing if AppPreferences reports the font tooltip as already shown; otherwise it posts
     * a TooltipRunnable for the view and color to run after 200 ms.
     */
    public final void displayFontToolTip(View view, int color) {
        Log.i(TAG, "displayFontToolTip: ");
        if (AppPreferences.getInstance().isFontToolTipShown()) return;
        try {
            // new Handler() binds to the calling thread's Looper and throws if that thread has
            // none; the catch turns that into a printed stack trace.
            new Handler().postDelayed(
                    new TooltipRunnable(this, view, color), 200);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
