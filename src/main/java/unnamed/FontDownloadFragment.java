/*
 * Shows font families in a swipe-enabled list that the user can reorder and pick from.
 * loadFontFamilies parses the session JSON, or the bundled asset when that is empty, replaces
 * fontFamilies and passes that same list to a TaskCallback chain holding TypefaceGenerator and
 * BooleanResultListener. The lifecycle sets things up in order: onAttach copies the activity,
 * onCreate builds FileManager and Gson, onCreateView binds views, and onViewCreated builds the
 * adapter before the first load. onDestroyView drops views and listeners, while onDestroy and
 * onDetach both null the data fields. The static helpers let listener and task classes reach
 * fragment members.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;

public class FontDownloadFragment extends BaseProgressFragment2 {

    public static String TAG = "ObFontDownloadFragment";
    /**
     * List of all Font Families
     */
    public ArrayList<FontFamily> fontFamilies = new ArrayList<>();
    /**
     * Copied from the inherited activity field in onAttach and used as the Context for the list,
     * adapter, colors and typeface assets; it is nulled in clearFields.
     */
    public Activity activity2;
    public FileManager fontStore;
    /**
     * True only until the first load in onViewCreated has finished; clearFields also forces it
     * false.
     */
    public boolean firstLoad = true;

    public RelativeLayout rootLayout;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView fontList;
    public FontDownloadAdapter adapter;
    public ItemTouchHelper touchHelper;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgress;

    public Gson gson;
    /**
     * Holds the raw JSON most recently handed to parseFontJson. It starts empty and becomes null
     * after clearFields.
     */
    public String json = "";

    /**
     * Static pass-through helpers that read, write or invoke members of the given fragment. The
     * two setters return the value they store.
     */
    public static void accessLoadFontFamilies(FontDownloadFragment fragment) {
        fragment.loadFontFamilies();
    }

    public static ProgressBar accessErrorProgress(FontDownloadFragment fragment) {
        return fragment.errorProgress;
    }

    public static void accessNotifyAdapterChanged(FontDownloadFragment fragment) {
        fragment.notifyAdapterChanged();
    }

    public static boolean accessFirstLoad(FontDownloadFragment fragment) {
        return fragment.firstLoad;
    }

    public static String accessJson(FontDownloadFragment fragment) {
        return fragment.json;
    }

    public static void accessRunInBackground(FontDownloadFragment fragment) {
        fragment.runInBackground();
    }

    public static Activity accessActivity(FontDownloadFragment fragment) {
        return fragment.activity2;
    }

    public static ArrayList accessFontFamilies(FontDownloadFragment fragment) {
        return fragment.fontFamilies;
    }

    public static Gson accessGson(FontDownloadFragment fragment) {
        return fragment.gson;
    }

    public static String setJson(FontDownloadFragment fragment, String json) {
        fragment.json = json;
        return json;
    }

    public static Gson setGson(FontDownloadFragment fragment, Gson gson) {
        fragment.gson = gson;
        return gson;
    }

    /**
     * Loads font families from the session JSON, or from the bundled asset JSON when it is empty
     */
    public final void loadFontFamilies() {
        // The spinner is only visible if swipeRefresh is bound, since showRefreshing skips a null
        // view.
        showRefreshing();
        FontResponse fontResponse;
        if (!ObFontSessionManager.getInstance().getFontListJson().isEmpty()) {
            fontResponse = parseFontJson(ObFontSessionManager.getInstance().getFontListJson());
        } else {
            fontResponse = parseFontJson(readBundledJson());
        }

        // A null response, a missing data block or a zero-length family list all leave the current
        // items untouched.
        if (fontResponse != null &&
                fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null &&
                fontResponse.getData().getFontFamily().size() > 0) {
            // The old size is read before clear() so the removal notice covers every previous row;
            // for example 5 old items give range start 0 and count 5. The adapter must already
            // exist, so setupRecyclerView has to run before this.
            final int length = fontFamilies.size();
            fontFamilies.clear();
            adapter.notifyItemRangeRemoved(0, length);
            // The new items get no insert notice here, only the removal above.
            fontFamilies.addAll(fontResponse.getData().getFontFamily());
            generateTypeFaces(fontFamilies);


        } else {
            // updateEmptyView tests fontFamilies, which still holds any earlier items, so the
            // empty view appears only if the list was already empty.
            updateEmptyView();
        }
        hideRefreshing();
    }

    public final FontResponse parseFontJson(String response) {
        // Gson is created lazily because clearFields may have nulled it. For a null input Gson
        // returns null, which the caller's null check covers.
        json = response;
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(response, FontResponse.class);
    }

    public final String readBundledJson() {
        // Reads the asset through the inherited activity field, not activity2.
        return ImageSaver.readAssetFile(activity, "ob_font_json.json");
    }

    /**
     * Stops the SwipeRefreshLayout animation
     */
    public final void hideRefreshing() {
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
    }

    /**
     * Shows/Hides Empty View based on {@link #fontFamilies} empty status
     */
    public final void updateEmptyView() {
        if (emptyView != null) {
            if (fontFamilies != null && fontFamilies.size() != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void generateTypeFaces(ArrayList<FontFamily> finalFontFamilyList) {
        Log.i(TAG, "generateTypeFaces: Start");
        // The builder is used as a raw type. TypefaceGenerator receives the same list object as
        // fontFamilies, not a copy.
        TaskCallback.Builder callbackBuilder = new TaskCallback.Builder<FontFamily>();
        callbackBuilder.addCallback(new TypefaceGenerator(FontDownloadFragment.this, finalFontFamilyList));
        callbackBuilder.addCallback(new BooleanResultListener(FontDownloadFragment.this));
        TaskCallback runner = callbackBuilder.build();
        runner.execute();
        Log.i(TAG, "generateTypeFaces: End");
    }

    /**
     * Runs the sync task on a background thread
     */
    public final void runInBackground() {
        // AsyncTask.execute(Runnable) runs the task on AsyncTask's shared serial executor, off the
        // main thread.
        AsyncTask.execute(new FontFamilySyncTask(this));
    }

    /**
     * Notifies UI Adapter about {@link #fontFamilies} changed data
     */
    public final void notifyAdapterChanged() {
        // The adapter is null after releaseViews. The empty view is still updated whether or not
        // the adapter exists.
        if (null != adapter) {
            Log.i(TAG, "getAllDownloadedFamilies: notifyDataSetChanged");
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * Sets up the list with its adapter, touch helper and callbacks
     */
    public final void setupRecyclerView() {
        fontList.setLayoutManager(new LinearLayoutManager(activity2));
        adapter = new FontDownloadAdapter(activity2, fontFamilies);
        // The swipe and move callback wraps the adapter, and ItemTouchHelper attaches it to the
        // list for drag and swipe gestures.
        SwipeMoveCallback callback = new SwipeMoveCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(fontList);
        adapter.setItemClickCallback(new FontPickerListener(this));
        adapter.setItemMoveCallback(new FontItemMoveCallback(this));
        // The adapter is set last, after both callbacks are in place.
        fontList.setAdapter(adapter);
    }

    /**
     * Starts the SwipeRefreshLayout animation
     */
    public final void showRefreshing() {
        if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The copy is made after super.onAttach, and later setup reads activity2 instead of the
        // inherited field.
        activity2 = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment attach comes before create, so activity2 is already set when FileManager is
        // built.
        fontStore = new FileManager(activity2);
        gson = new Gson();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View layoutView = inflater.inflate(
                R.layout.ob_font_download_fragment,
                container,
                false
        );

        rootLayout = layoutView.findViewById(AdViewIds.rootView);
        swipeRefresh = layoutView.findViewById(AdViewIds.swipeRefresh);
        // The pull gesture is turned off. showRefreshing and hideRefreshing can still toggle the
        // spinner from code.
        swipeRefresh.setEnabled(false);
        fontList = layoutView.findViewById(AdViewIds.listDownloadFont);
        errorView = layoutView.findViewById(AdViewIds.errorView);
        emptyView = layoutView.findViewById(AdViewIds.emptyView);
        errorProgress = layoutView.findViewById(AdViewIds.errorProgressBar);

        final TextView errorLabelView = layoutView.findViewById(AdViewIds.labelError);
        // The app name is put into the error message's format string.
        errorLabelView.setText(
                String.format(getString(ErrorStrings.ob_font_err_error_list),
                        getString(ErrorStrings.app_name))
        );

        return layoutView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity2, R.color.obFontColorStart),
                ContextCompat.getColor(activity2, R.color.colorAccent),
                ContextCompat.getColor(activity2, R.color.obFontColorEnd));
        swipeRefresh.setOnRefreshListener(new FontRefreshListener(this));
        errorView.setOnClickListener(new ViewShowListener(this));
        // The adapter must exist before loadFontFamilies calls notifyItemRangeRemoved. firstLoad
        // turns false only after that first load.
        setupRecyclerView();
        loadFontFamilies();
        firstLoad = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // clearFields runs from both onDestroy and onDetach. Its null checks make the second call
        // do nothing.
        clearFields();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        clearFields();
    }

    /**
     * Posts a refresh task carrying the new visibility
     *
     * @param isVisibleToUser True if it is usable and visible, else false
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The Handler binds to the calling thread's Looper. ConfigRefreshTask runs after the
        // current message with the visibility it was given.
        new Handler().post(new ConfigRefreshTask(this, isVisibleToUser));
    }

    /**
     * Sets views to null to make ready for java GC Object clean up
     */
    public final void releaseViews() {

        if (fontList != null) {
            // Unbinding the adapter first makes the RecyclerView let go of it. Clearing the
            // adapter's callbacks drops their references to this fragment.
            fontList.setAdapter(null);
            fontList = null;
        }

        if (adapter != null) {
            adapter.setItemClickCallback(null);
            adapter.setItemMoveCallback(null);
            adapter = null;
        }

        if (touchHelper != null) touchHelper = null;

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if (emptyView != null) emptyView = null;

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgress != null) errorProgress = null;

        if (rootLayout != null) {
            // Removes the child views from the root before the reference is dropped.
            rootLayout.removeAllViews();
            rootLayout = null;
        }
    }

    /**
     * Sets fields to null to make ready for java GC Object clean up
     */
    public final void clearFields() {

        if (activity2 != null)
            activity2 = null;

        if (fontStore != null) fontStore = null;
        if (gson != null) gson = null;
        if (firstLoad) firstLoad = false;
        if (json != null) json = null;

        if (fontFamilies != null) {
            fontFamilies.clear();
            // After this, fontFamilies is null, so the list methods above must not run again on
            // this instance.
            fontFamilies = null;
        }
    }

    /**
     * Static bridge so collaborator classes can build a typeface for one family through this
     * fragment.
     */
    public static Typeface createTypefaceFor(FontDownloadFragment fragment, FontFamily fontFamily) {
        return fragment.createTypeface(fontFamily);
    }

    public final Typeface createTypeface(FontFamily downloadedFontFamily) {
        try {
            // Only the first font of a family is used. An empty font list throws
            // IndexOutOfBoundsException at get(0), and the catch below turns that into
            // Typeface.DEFAULT.
            if (downloadedFontFamily.getFontList() != null && downloadedFontFamily.getFontList().get(0) != null) {
                //check for Offline Availability
                if (downloadedFontFamily.getIsOffline() == 1) {
                    // If isOffline equals 1, the font URL is treated as a path inside the app's
                    // assets.
                    return Typeface.createFromAsset(
                            AppDataManager.getInstance().getAssets(activity2),
                            downloadedFontFamily.getFontList().get(0).getFontUrl()
                    );
                } else {
                    Log.i(TAG, "getTypeFace: 3");
                    return Typeface.createFromFile(
                            downloadedFontFamily.getFontList().get(0).getFontUrl().replace("file://", ""));
                }
            } else {
                Log.i(TAG, "getTypeFace: 4");
                return Typeface.DEFAULT;
            }
        } catch (Throwable e) {
            // Any failure, including a missing asset or file, falls back to the default typeface
            // rather than failing the caller.
            e.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

}
