/*
 * Shows a font panel as an outer list of font families, each row holding its own inner list of
 * fonts, with a trailing "more" row that opens a font picker for a result. When the view is
 * created it builds the adapter, configures the AppDataManager singleton with the access token,
 * one advertisement and this fragment as listener, and then fills the list from the font response
 * JSON. onResume refills the list when AppDataManager's copy of that JSON changes. Typefaces are
 * built by a separate job, and another job restores the default selection when the fragment
 * becomes visible. View references are dropped in onDestroyView, and jobs and data are dropped in
 * releaseResources on destroy and on detach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import androidx.fragment.app.FragmentManager;

public class FontFragment extends BaseFragment2 implements View.OnClickListener, AdCallback
{
    /**
     * Static, so it is shared by every instance; setDefaultValue starts its job only while this
     * differs from FontSelection.lastText, and the cancel button resets it.
     */
    public static String currentFontPath = "";
    public ImageView cancelButton;

    public RecyclerView fontList;
    public FontFamilyAdapter adapter;
    /**
     * The same list object is handed to FontFamilyAdapter, so clearing and refilling it here
     * changes what the adapter shows; its last entry is null, which the adapter renders as the
     * more row.
     */
    public ArrayList<FontFamily> fontFamilies = new ArrayList<>();
    public ImageView selectFontButton;
    public StickerEditCallback fontSelectionListener;
    /**
     * Handles to the two jobs, kept so releaseResources can cancel them; each is overwritten
     * whenever a new job of its kind is built.
     */
    public TaskCallback<Boolean> typeFaceJob;
    public TaskCallback<Boolean> defaultFontJob;
    public Activity activity;
    /**
     * Last font JSON applied to the list; onResume compares it with AppDataManager's copy, and
     * once releaseResources sets it to null that comparison never triggers a reload again.
     */
    public String fontResponseJson = "";
    public String fontPath = "";
    public Gson gson;

    /**
     * Static accessors that expose the adapter, family list and host activity to code holding only
     * a fragment reference; launchFontPicker likewise opens the picker.
     */
    public static FontFamilyAdapter getAdapter(FontFragment fragment)
    {
        return fragment.adapter;
    }

    public static ArrayList<FontFamily> getFontFamilies(FontFragment fragment)
    {
        return fragment.fontFamilies;
    }

    public static Activity getHostActivity(FontFragment fragment)
    {
        return fragment.activity;
    }

    public static void launchFontPicker(FontFragment fragment)
    {
        fragment.startFontPicker();
    }

    /**
     * Runs from both onDestroy and onDetach, so every step is null-guarded and a second call finds
     * nothing left to do. Jobs are cancelled before the fields are cleared. The family list is
     * emptied before its reference is dropped, which also empties the adapter's data, since the
     * adapter holds the same list.
     */
    public final void releaseResources()
    {
        if (typeFaceJob != null)
        {
            typeFaceJob.cancel();
            typeFaceJob = null;
            Log.i("FontFragmentNew", "generateTypeFacesJob: ");
        }
        if (defaultFontJob != null)
        {
            defaultFontJob.cancel();
            defaultFontJob = null;
            Log.i("FontFragmentNew", "setDefaultValueJob: ");
        }
        if (AppDataManager.getInstance().getListener() == this)
        {
            AppDataManager.getInstance().setListener(null);
        }
        if (activity != null)
        {
            activity = null;
        }
        if (fontSelectionListener != null)
        {
            fontSelectionListener = null;
        }
        if (gson != null)
        {
            gson = null;
        }
        if (fontFamilies != null)
        {
            fontFamilies.clear();
            fontFamilies = null;
        }
        if (fontResponseJson != null)
        {
            fontResponseJson = null;
        }
    }

    /**
     * Each time the fragment becomes visible it re-runs setDefaultValue; hiding only logs.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            Log.i("FontFragmentNew", "VISIBLE");
            setDefaultValue();
        } else
        {
            Log.i("FontFragmentNew", "HIDE");
        }
    }

    /**
     * Needs gson, which onCreate creates and releaseResources clears.
     */
    public final FontResponse parseFontResponse()
    {
        return this.gson.fromJson(this.fontResponseJson, FontResponse.class);
    }

    /**
     * Rebuilds the family list only when the parsed response has at least one family; otherwise
     * the current rows stay as they are.
     */
    public final void populateFontFamilies()
    {
        FontResponse fontFamilyResponse = parseFontResponse();
        if (fontFamilyResponse != null
                && fontFamilyResponse.getData() != null
                && fontFamilyResponse.getData().getFontFamily() != null
                && fontFamilyResponse.getData().getFontFamily().size() > 0)
        {

            // The old size is read before clear so the removal notice covers every old row, e.g.
            // four families plus the more row gives notifyItemRangeRemoved(0, 5).
            int count = fontFamilies.size();
            fontFamilies.clear();
            adapter.notifyItemRangeRemoved(0, count);
            fontFamilies.addAll(fontFamilyResponse.getData().getFontFamily());
            fontFamilies.add(null); // this is the add for moreButton
            adapter.notifyItemRangeInserted(0, fontFamilies.size());
            generateTypeFaces(fontFamilies);
        }
    }

    /**
     * The task (FontsLoadedCallback) works on the list passed in, and FontResultCallback receives
     * its result; the handle is stored so releaseResources can cancel it. If build returns null
     * nothing starts, and any exception is printed rather than thrown.
     */
    public final void generateTypeFaces(final ArrayList<FontFamily> fontFamilies)
    {

        Log.i("FontFragmentNew", "generateTypeFaces: " + "Start");

        try
        {
            TaskCallback.JobBuilder<Boolean> jobBuilder = new TaskCallback.JobBuilder<>();
            jobBuilder.setTask(new FontsLoadedCallback(this, fontFamilies));
            jobBuilder.setCallback(new FontResultCallback(this));
            typeFaceJob = jobBuilder.build();
            if (typeFaceJob != null)
            {
                typeFaceJob.start();
            }
            Log.i("FontFragmentNew", "generateTypeFaces: " + "End");
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Starts FontDefaultValueTask with DefaultFontErrorCallback only when currentFontPath differs
     * from FontSelection.lastText, so repeated visibility changes with an unchanged selection
     * start no job.
     */
    public void setDefaultValue()
    {

        Log.i("FontFragmentNew", "setDefaultValue: ");

        try
        {
            if (!currentFontPath.equals(FontSelection.fontName))
            {
                TaskCallback.JobBuilder<Boolean> jobBuilder = new TaskCallback.JobBuilder<>();
                jobBuilder.setTask(new FontDefaultValueTask(this));
                jobBuilder.setCallback(new DefaultFontErrorCallback(this));
                defaultFontJob = jobBuilder.build();
                if (defaultFontJob != null)
                {
                    defaultFontJob.start();
                }
            }
            Log.i("FontFragmentNew", "generateTypeFaces: " + "End");
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * One advertisement is picked at random by shuffling the tracker's list and serializing its
     * first item; with no ads, or with gson already released, the ad JSON stays empty. The token,
     * free flag, ad JSON and AdManager.testDeviceList all go to the AppDataManager singleton, with
     * this fragment registered as its listener.
     */
    public final void initServerParameter(String token)
    {
        Log.i("FontFragmentNew", "initServerParameter():token : " + token);
        ArrayList<AdvertiseItem> adItems = AdsManager2.getInstance().getAdvertises();
        String advertisesJson = "";
        if (adItems != null && adItems.size() > 0 && gson != null)
        {
            Collections.shuffle(adItems);
            advertisesJson = gson.toJson(adItems.get(0));
        }
        AppDataManager dataManager = AppDataManager.getInstance();
        dataManager.setFontFamilyName(token);
        dataManager.setListener(this);
        dataManager.setIsFree(AppPreferences.getInstance().isFree());
        dataManager.setIsShowAds(true);
        dataManager.setAdvertiseJson(advertisesJson);
        dataManager.setFontFiles(AdManager.testDeviceList);
    }

    public void setFontSelectionListener(StickerEditCallback fontSelectionListener)
    {
        this.fontSelectionListener = fontSelectionListener;
    }

    /**
     * The activity is the host activity (getActivity()), not the context argument.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        Log.i("FontFragmentNew", "onAttach: ");
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated parses the font response.
        gson = new Gson();
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            fontPath = bundle.getString("font_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.text_font_list_new, container, false);
        selectFontButton = view.findViewById(R.id.btnSelectNewFont);
        fontList = view.findViewById(R.id.listAllFontFamily);
        // The cancel button is looked up only in the non-portrait layout; in portrait cancelButton
        // stays null.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
        {
            cancelButton = view.findViewById(R.id.btnCancel);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        selectFontButton.setOnClickListener(this);
        // If the activity is not alive, no layout manager, cancel listener or tooltip is set up.
        if (ActivityUtils.isActivityAlive(activity))
        {
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                // Portrait lays the families out side by side in a horizontal list; landscape
                // stacks them vertically, and each row's inner list takes the other orientation.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                fontList.setLayoutManager(linearLayoutManager);
            } else
            {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                fontList.setLayoutManager(linearLayoutManager);
                cancelButton.setOnClickListener(this);

                if (selectFontButton != null)
                {
                    // The tooltip is offered only in landscape, for list index 3.
                    showToolTip(selectFontButton, 3);
                }
            }
        }

        // Order matters: the adapter must exist before populateFontFamilies calls
        // notifyItemRangeRemoved on it.
        setupAdapter();
        initServerParameter(AppPreferences.getInstance().getAccessToken());
        populateFontFamilies();
    }

    /**
     * The adapter shares fontFamilies and copies the listener given to newInstance, so the
     * listener must be set before the view is created for font rows to reach it.
     */
    public final void setupAdapter()
    {
        adapter = new FontFamilyAdapter(activity, fontFamilies, fontList);
        adapter.fragment = this;
        adapter.setFontSelectionListener(fontSelectionListener);
        fontList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view)
    {

        // Select opens the font picker. Cancel clears currentFontPath, so the next setDefaultValue
        // compares an empty path, and then it only logs the back stack state.
        switch (view.getId())
        {
            case R.id.btnSelectNewFont:
                startFontPicker();
                break;
            case R.id.btnCancel:
                currentFontPath = "";
                try
                {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0)
                    {
                        Log.i("FontFragmentNew", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                    } else
                    {
                        Log.i("FontFragmentNew", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    }
                } catch (Throwable e)
                {
                    e.printStackTrace();
                }
                break;
        }
    }

    public final void startFontPicker()
    {
        // The request code 1712 is the one onActivityResult accepts.
        AppDataManager.getInstance().launchFontPicker(null, this, 1712);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("FontFragmentNew", "onActivityResult()");
        // Only a result with both codes and both extras is applied: the chosen path goes to the
        // listener at index 0 with its Typeface, and then setDefaultValue runs. Without a listener
        // the result is only logged.
        if (requestCode == 1712
                && resultCode == 31122018)
        {
            Log.i("FontFragmentNew", "onActivityResult: " + "31122018");
            if (data != null
                    && (data.hasExtra("FONT_PATH") && data.hasExtra("FONT_FAMILY_ID")))
            {
                String fontPath = data.getStringExtra("FONT_PATH");
                if (fontSelectionListener != null)
                {
                    fontSelectionListener.setFont(0, fontPath, createTypeface(fontPath));
                    setDefaultValue();
                }
                Log.i("FontFragmentNew", "onActivityResult: " + "fontPath :" + fontPath + "\nfamilyId : " + data.getIntExtra("FONT_FAMILY_ID", -1));
            }
        }
    }

    /**
     * Static wrapper over createTypeface for callers holding only the fragment.
     */
    public static Typeface loadTypeface(FontFragment fragment, String fontPath)
    {
        return fragment.createTypeface(fontPath);
    }

    public final Typeface createTypeface(String fontPath)
    {
        try
        {
            if (fontPath != null && !fontPath.isEmpty())
            {
                Log.i("FontFragmentNew", "getTypeFace: " + fontPath);
                if (fontPath.startsWith("fonts/"))
                {
                    Log.i("FontFragmentNew", "getTypeFace: " + "1");
                    return Typeface.createFromAsset(activity.getAssets(), fontPath);
                } else
                {
                    Log.i("FontFragmentNew", "getTypeFace: " + "2");
                    return Typeface.createFromFile(fontPath.replace("file://", ""));
                }
            } else
            {
                Log.i("FontFragmentNew", "getTypeFace: " + "3");
                return Typeface.DEFAULT;
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
            Log.i("FontFragmentNew", "getTypeFace: " + "4");
            return Typeface.DEFAULT;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        String fontResponse = AppDataManager.getInstance().getFontListJson();
        // Reloads only when AppDataManager has a non-empty response, this fragment has not been
        // released, and the text differs from the one last applied, so returning with the same
        // data does not rebuild the list.
        if (!fontResponse.isEmpty() && fontResponseJson != null && !fontResponseJson.equals(fontResponse))
        {
            fontResponseJson = fontResponse;
            populateFontFamilies();
        }
    }

    @Override
    public void onLoaded()
    {
        // Ignored once the fragment is released or no longer added; otherwise it opens
        // BaseFragmentActivity hosting a WaterMarkFragment, with come_from set to "font".
        if (activity == null || !isAdded()) return;
        Intent intent = new Intent(activity, BaseFragmentActivity.class);
        PremiumFragment signupFragment = new PremiumFragment();
        Bundle b = new Bundle();
        b.putString("come_from", "font");
        intent.putExtra("bundle", b);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", signupFragment);
        startActivity(intent);
    }

    @Override
    public void onFailed(String errorMessage)
    {
        // Failures are only saved to preferences; nothing is shown to the user.
        AppPreferences.getInstance().saveError(errorMessage);
    }

    /**
     * Sets the listener before any view exists; setupAdapter later copies it into the adapter.
     */
    public static FontFragment newInstance(StickerEditCallback callback)
    {
        FontFragment obFontFragment = new FontFragment();
        obFontFragment.setFontSelectionListener(callback);
        return obFontFragment;
    }

    /**
     * Detaches the adapter and click listeners and drops the view references so nothing
     * view-related outlives onDestroyView; each step is null-guarded because the cancel button
     * exists only in landscape.
     */
    public final void clearViews()
    {
        if (fontList != null)
        {
            fontList.setAdapter(null);
            fontList = null;
        }
        if (adapter != null)
        {
            adapter.setFontSelectionListener(null);
            adapter = null;
        }
        if (cancelButton != null)
        {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (selectFontButton != null)
        {
            selectFontButton.setOnClickListener(null);
            selectFontButton = null;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        Log.e("FontFragmentNew", "onDestroyView: ");
        clearViews();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.e("FontFragmentNew", "onDestroy: ");
        releaseResources();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        Log.e("FontFragmentNew", "onDetach: ");
        // releaseResources runs again here after onDestroy; its null checks leave nothing to do on
        // the repeat.
        releaseResources();
    }

    /**
     * Shown only until preferences record the tooltip as shown; TooltipRunnable2 is posted 200 ms
     * later on a Handler bound to the calling thread's looper.
     */
    public final void showToolTip(View view, int listIndex)
    {

        Log.i("FontFragmentNew", "displayFontToolTip: ");

        if (!AppPreferences.getInstance().isTooltipShown())
        {
            try
            {
                Handler handler = new Handler();
                handler.postDelayed(new TooltipRunnable2(this, view, listIndex), 200);
            } catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * A non-null entry becomes a family row with its own list of fonts, and a null entry becomes
     * the more button.
     */
    public static class FontFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public final int typeFamily = 0;
        public final int typeMore = 1;
        public RecyclerView recyclerView;
        public StickerEditCallback listener;
        public FontFragment fragment;
        public ArrayList<FontFamily> fontFamilies = new ArrayList<>();
        public Activity activity;
        /**
         * Read once in the constructor, so the inner lists' orientation changes only with a new
         * adapter.
         */
        public boolean isPortrait = true;

        public FontFamilyAdapter(Activity activity, ArrayList<FontFamily> fontFamilies, RecyclerView recyclerView)
        {
            this.activity = activity;
            this.fontFamilies = fontFamilies;
            this.recyclerView = recyclerView;
            isPortrait = this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }

        public static void refresh(FontFamilyAdapter adapter)
        {
            adapter.animateAndScroll();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
        {
            if (viewType == typeFamily)
            {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_font_vertical_font_list, viewGroup, false);
                return new FontFamilyViewHolder(view);
            } else
            {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_font_more, viewGroup, false);
                return new MoreViewHolder(view);
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder)
        {
            super.onViewRecycled(holder);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            // Every bind builds a new FontAdapter for the row with this adapter's listener, so
            // font clicks reach the same EditorCallback the fragment holds.
            if (holder instanceof FontFamilyViewHolder)
            {
                try
                {
                    FontFamilyViewHolder familyViewHolder = (FontFamilyViewHolder) holder;
                    FontFamily fontFamily = fontFamilies.get(position);
                    if (isPortrait)
                    {
                        Log.e("ObFontFamilyAdapter", "ORIENTATION_PORTRAIT");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                        FontFamilyViewHolder.getFontList(familyViewHolder).setLayoutManager(linearLayoutManager);
                    } else
                    {
                        Log.e("ObFontFamilyAdapter", "ORIENTATION_LANDSCAPE");
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                        FontFamilyViewHolder.getFontList(familyViewHolder).setLayoutManager(linearLayoutManager);
                    }
                    FontAdapter adapter = new FontAdapter(activity, fontFamily.getFontList(), recyclerView, familyViewHolder);
                    adapter.setListener(listener);
                    FontFamilyViewHolder.getFontList(familyViewHolder).setAdapter(adapter);

                    // Only the row at FontSelection.lastIndex scrolls its fonts to
                    // FontSelection.lastStyle; every other row goes back to its first font, so a
                    // recycled row does not keep another family's scroll position.
                    if (FontSelection.lastIndex == familyViewHolder.getAdapterPosition())
                    {
                        FontFamilyViewHolder.getFontList(familyViewHolder).smoothScrollToPosition(FontSelection.lastStyle);
                    } else
                    {
                        FontFamilyViewHolder.getFontList(familyViewHolder).smoothScrollToPosition(0);
                    }
                } catch (Throwable e)
                {
                    e.printStackTrace();
                }
            } else if (holder instanceof MoreViewHolder)
            {
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                MoreViewHolder.getMoreButton(moreViewHolder).setOnClickListener(new MoreClickListener(this));
            }
        }

        @Override
        public int getItemCount()
        {
            return fontFamilies.size();
        }

        @Override
        public int getItemViewType(int position)
        {
            // The null entry that populateFontFamilies appends selects typeMore; e.g. with three
            // families, positions 0 to 2 are typeFamily and position 3 is typeMore.
            return fontFamilies.get(position) != null ? typeFamily : typeMore;
        }

        public void setFontSelectionListener(StickerEditCallback listener)
        {
            this.listener = listener;
        }

        /**
         * Fades the list in over 700 ms, rebinds every row, scrolls to FontSelection.lastIndex,
         * then scrolls that row's fonts to FontSelection.lastStyle. The row lookup returns null
         * until the row is laid out; in that case the inner scroll is left to onBindViewHolder,
         * which applies the same lastIndex and lastStyle rule.
         */
        public final void animateAndScroll()
        {
            YoYo.with(Techniques.FadeIn)
                    .duration(700)
                    .repeat(0)
                    .playOn(recyclerView);

            notifyDataSetChanged();

            recyclerView.scrollToPosition(FontSelection.lastIndex);

            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(FontSelection.lastIndex);
            if (viewHolder != null && viewHolder instanceof FontFamilyViewHolder)
            {
                FontFamilyViewHolder.getFontList((FontFamilyViewHolder) viewHolder).smoothScrollToPosition(FontSelection.lastStyle);
            }
        }

        public static class FontFamilyViewHolder extends RecyclerView.ViewHolder
        {
            public RecyclerView fontList;

            public FontFamilyViewHolder(View itemView)
            {
                super(itemView);
                fontList = itemView.findViewById(R.id.listAllFont);
            }

            public static RecyclerView getFontList(FontFamilyViewHolder holder)
            {
                return holder.fontList;
            }
        }

        static class MoreViewHolder extends RecyclerView.ViewHolder
        {
            public TextView moreButton;

            public MoreViewHolder(View itemView)
            {
                super(itemView);
                moreButton = itemView.findViewById(R.id.btnGetMore);
            }

            public static TextView getMoreButton(MoreViewHolder holder)
            {
                return holder.moreButton;
            }
        }
    }
}
