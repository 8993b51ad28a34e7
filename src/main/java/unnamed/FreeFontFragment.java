/*
 * Shows a list of font families fetched from the server and downloads the files of a family the
 * user picks. fetchFontFamilies fills fontFamilies, the same list the adapter holds, and a click
 * on a family not yet installed calls fetchFontFamilyDetail. setFontFiles starts one
 * downloadFontFile per file, and each file reports through updatePercentage and onFontDownloaded,
 * whose counters decide when to run the follow-up task or close the dialog with a retry message.
 * When no token is stored, both fetches first go through fetchCatalogList with request code 1 or
 * 2. Listener classes call back into the fragment through the static access methods.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.talrono.obfontpicker.ui.view.ObFontAutofitRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;

public class FreeFontFragment extends BaseFontFragment implements OnItemClickListener {

    public static String tag = "ObFontFreeFragment";

    public RelativeLayout rootView;
    public SwipeRefreshLayout swipeRefresh;
    public ObFontAutofitRecyclerView fontList;
    public FontCategoryAdapter adapter;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar errorProgressBar;

    /**
     * List shown by the adapter; addCatalogs appends to it, and the empty and error views test its
     * size.
     */
    public ArrayList<FontFamily> fontFamilies = new ArrayList<FontFamily>();

    public Activity activity;
    public Gson gson;
    public FontAdvertiseHandler adManager;

    public FileManager fontCache;
    /**
     * Files of the current family that were downloaded, already on disk or moved in; setFontFiles
     * resets it.
     */
    public int downloadedCount = 0;
    /**
     * Number of files in the current family, set by setFontFiles; it is the divisor in
     * updatePercentage and the target in onFontDownloaded.
     */
    public int totalCount = 0;
    /**
     * Files that finished either way, success or failure; compared with totalCount to detect a
     * family where some files failed.
     */
    public int processedCount = 0;
    public FontFamily selectedFontFamily;
    /**
     * Sent as the free flag in the list request; starts at 1, and clearFields sets it to 0.
     */
    public int isFree = 1;
    public ArrayList<FontFile> fontFiles = new ArrayList<>();
    /**
     * File URIs recorded for fonts moved in from the source folder during the current family's
     * download.
     */
    public ArrayList<String> savedFilePaths = new ArrayList<>();
    /**
     * Highest percentage shown so far, so progress only moves forward; beginDownload resets it to
     * 0.
     */
    public int lastPercentage = 0;
    /**
     * Native-ad download dialog; hideDownloadingDialog and releaseViews dismiss it.
     */
    public AlertDialog progressDialog;
    /**
     * Progress views inside the ad dialog; while either is null, updatePercentage falls back to
     * the base-class progress dialog.
     */
    public ProgressBar downloadProgressBar;
    public TextView progressText;
    /**
     * True from beginDownload until hideDownloadingDialog; onItemClick ignores clicks while it is
     * set.
     */
    public boolean isTaskRunning = false;

    // Static accessors used by the listener classes of this fragment
    public static void accessFetchFontFamilies(FreeFontFragment fragment) {
        fragment.fetchFontFamilies();
    }

    public static ProgressBar accessErrorProgressBar(FreeFontFragment fragment) {
        return fragment.errorProgressBar;
    }

    public static ObFontAutofitRecyclerView accessFontList(FreeFontFragment fragment) {
        return fragment.fontList;
    }

    public static FileManager accessFontCache(FreeFontFragment fragment) {
        return fragment.fontCache;
    }

    public static FontFamily accessSelectedFontFamily(FreeFontFragment fragment) {
        return fragment.selectedFontFamily;
    }

    public static void accessHideRefreshing(FreeFontFragment fragment) {
        fragment.hideRefreshing();
    }

    public static ArrayList accessFontFiles(FreeFontFragment fragment) {
        return fragment.fontFiles;
    }

    public static ArrayList accessSavedFilePaths(FreeFontFragment fragment) {
        return fragment.savedFilePaths;
    }

    public static Activity accessActivity(FreeFontFragment fragment) {
        return fragment.activity;
    }

    public static FontCategoryAdapter accessAdapter(FreeFontFragment fragment) {
        return fragment.adapter;
    }

    public static void accessRunLayoutAnimation(FreeFontFragment fragment) {
        fragment.runLayoutAnimation();
    }

    public static ArrayList accessFontFamilies(FreeFontFragment fragment) {
        return fragment.fontFamilies;
    }

    public static void accessUpdateErrorState(FreeFontFragment fragment) {
        fragment.updateErrorState();
    }

    public static void accessShowEmptyState(FreeFontFragment fragment) {
        fragment.showEmptyState();
    }

    public static void accessFetchCatalogList(FreeFontFragment fragment, int requestCode, int catalogId) {
        fragment.fetchCatalogList(requestCode, catalogId);
    }

    public static void accessOnFontDownloaded(FreeFontFragment fragment, boolean status) {
        fragment.onFontDownloaded(status);
    }

    public static void accessUpdatePercentage(FreeFontFragment fragment, int percentage) {
        fragment.updatePercentage(percentage);
    }

    public static ArrayList accessBuildFontFilesForCatalog(FreeFontFragment fragment, int catalogID) {
        return fragment.buildFontFilesForCatalog(catalogID);
    }

    public static void accessFetchFontFamilyDetail(FreeFontFragment fragment, int catalogID) {
        fragment.fetchFontFamilyDetail(catalogID);
    }

    public static void accessShowSnackbar(FreeFontFragment fragment, int resourceId) {
        fragment.showSnackbar(resourceId);
    }

    public static void accessSetFontFiles(FreeFontFragment fragment, ArrayList files) {
        fragment.setFontFiles(files);
    }

    public static int accessAddCatalogs(FreeFontFragment fragment, ArrayList families) {
        return fragment.addCatalogs(families);
    }

    public static void accessHideDownloadingDialog(FreeFontFragment fragment, boolean showToast) {
        fragment.hideDownloadingDialog(showToast);
    }

    public static FontResponse accessParseFontFamilyResponse(FreeFontFragment fragment, String responseJson) {
        return fragment.parseFontFamilyResponse(responseJson);
    }

    public static void accessSaveFontFamilyResponse(FreeFontFragment fragment, FontResponse response) {
        fragment.saveFontFamilyResponse(response);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the host activity from the base class field; onCreate and every request use it as
        // their context.
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on activity from onAttach, which runs before onCreate in the fragment lifecycle.
        adManager = new FontAdvertiseHandler(activity);
        fontCache = new FileManager(activity);
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.ob_font_category_fragment, container, false);
        rootView = mView.findViewById(AdViewIds.rootView);
        swipeRefresh = mView.findViewById(AdViewIds.swipeRefresh);
        // Pull-to-refresh is enabled or disabled by the shared config.
        swipeRefresh.setEnabled(AppDataManager.getInstance().isRefreshEnabled());
        fontList = mView.findViewById(AdViewIds.listAllFont);
        errorView = mView.findViewById(AdViewIds.errorView);
        emptyView = mView.findViewById(AdViewIds.emptyView);
        errorProgressBar = mView.findViewById(AdViewIds.errorProgressBar);

        TextView textErrorLabel = mView.findViewById(AdViewIds.labelError);
        // The error label is a format string filled with the app name.
        textErrorLabel.setText(String.format(getString(ErrorStrings.ob_font_err_error_list), getString(ErrorStrings.app_name)));

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestroy: ");
        // onDetach calls clearFields again; each step checks for null or zero first, so the second
        // call changes nothing.
        this.clearFields();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(tag, "onDestroyView: ");
        // Only views are released here; the data fields live on until onDestroy or onDetach.
        this.releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(tag, "onDetach: ");
        this.clearFields();
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Clicks are ignored while a family downloads, so one download's counters are not reset by
        // another.
        if (!isTaskRunning) {
            if (data != null) {
                selectedFontFamily = (FontFamily) data;
                if (selectedFontFamily != null) {
                    // A family already in the saved list only gets a snackbar; otherwise its
                    // detail is fetched, which also opens the download dialog.
                    if (!isCatalogInstalled(selectedFontFamily.getCatalogId())) {
                        fetchFontFamilyDetail(selectedFontFamily.getCatalogId());
                    } else {
                        showSnackbar(ErrorStrings.ob_font_err_font_family_already_exist);
                    }
                }
            }
        } else {
            Log.e(tag, "*****************  TASK IS RUNNING  *******************");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(activity, R.color.obFontColorStart),
                ContextCompat.getColor(activity, R.color.colorAccent), ContextCompat.getColor(activity, R.color.obFontColorEnd));

        swipeRefresh.setOnRefreshListener(new RefreshListener3(this));

        errorView.setOnClickListener(new FontErrorViewClickListener(this));


        // The adapter is bound to fontFamilies before the fetch, so families that addCatalogs
        // later appends land in the list it shows.
        setupAdapter();
        fetchFontFamilies();
    }

    public final void fetchFontFamilies() {
        String url = AppDataManager.getInstance().getFontListUrl();
        String token = AppDataManager.getInstance().getToken();
        // Without a token, one is requested first; request code 1 tells the token listener to
        // resume this list fetch.
        if (token == null || token.length() == 0) {
            fetchCatalogList(1, 0);
            return;
        }
        FontRequest tokenParam = new FontRequest();
        tokenParam.setSubCategoryId(AppDataManager.getInstance().getSubCategoryId());
        tokenParam.setIsFree(isFree);
        if (gson == null) gson = new Gson();
        String params = gson.toJson(tokenParam, FontRequest.class);
        Log.i(tag, "API_TO_CALL: " + url + "\tRequest: \n" + params);
        // The spinner is shown before the liveness check below, so it appears even if the request
        // is not queued.
        showRefreshing();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token);
        GsonRequest<FontResponse> request = new GsonRequest<FontResponse>(Request.Method.POST, url, params, FontResponse.class, headers, new FontListResponseListener(this), new FontListErrorListener(this));
        // The request is only queued while the activity is alive and the fragment added; otherwise
        // it is dropped.
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            request.addHeader("api_name", url);
            request.addHeader("request_json", params);
            request.setShouldCache(true);
            // Caching stays on, but invalidate with fullExpire false only marks the stored entry
            // as needing refresh, so Volley can deliver the cached list and then the network
            // result.
            RequestQueueHolder.getInstance(activity.getApplicationContext()).getRequestQueue().getCache().invalidate(request.getCacheKey(), false);
            // A 60-second timeout with one retry, the same policy as the detail and token
            // requests.
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Hides the refreshing control
     */
    public final void hideRefreshing() {
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
    }

    /**
     * Displays the refreshing control
     */
    public final void showRefreshing() {
        if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
    }

    /**
     * Sets the adapter for the list
     */
    public final void setupAdapter() {
        // The adapter is built on the fontFamilies instance itself, not a copy, so changes to the
        // field's list are what it shows.
        adapter = new FontCategoryAdapter(activity, new ImageLoader(activity.getApplicationContext()), fontFamilies);
        adapter.setOnItemClickListener(this);
        fontList.setAdapter(adapter);
    }

    /**
     * Gson is recreated here because clearFields may have set it to null.
     */
    public final FontResponse parseFontFamilyResponse(String responseJson) {
        if (gson == null) gson = new Gson();
        return gson.fromJson(responseJson, FontResponse.class);
    }

    /**
     * Clears (nullifies) all the views
     */
    public final void releaseViews() {
        // Adapter and listeners are detached before the fields are nulled, so the destroyed views
        // no longer point back at this fragment.
        if (fontList != null) {
            fontList.setAdapter(null);
            fontList = null;
        }

        if (adapter != null) {
            adapter.setOnItemClickListener((OnItemClickListener) null);
            adapter = null;
        }

        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(null);
            swipeRefresh = null;
        }

        if (emptyView != null) {
            emptyView = null;
        }

        if (errorView != null) {
            errorView.setOnClickListener(null);
            errorView = null;
        }

        if (errorProgressBar != null) {
            errorProgressBar = null;
        }

        if (rootView != null) {
            rootView.removeAllViews();
            rootView = null;
        }

        // The dialog is dismissed, but the field keeps its reference.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs a layout animation on all the views
     */
    public final void runLayoutAnimation() {
        Log.i(tag, " runLayoutAnimation ");
        // Needs fontList, so this only works while the view exists.
        final Context context = fontList.getContext();
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.ob_font_grid_list_animation);
        fontList.setLayoutAnimation(controller);
        fontList.scheduleLayoutAnimation();
    }

    public final void fetchFontFamilyDetail(int catalogID) {
        String url = AppDataManager.getInstance().getFontDetailUrl();
        String token = AppDataManager.getInstance().getToken();
        // Request code 2 with the catalog id lets the token listener resume this detail fetch for
        // the same family.
        if (token == null || token.length() == 0) {
            fetchCatalogList(2, catalogID);
            return;
        }
        FontRequest tokenParam = new FontRequest();
        tokenParam.setCatalogId(catalogID);
        if (gson == null) gson = new Gson();
        String params = gson.toJson(tokenParam, FontRequest.class);
        Log.i(tag, "API_TO_CALL: " + url + "\tRequest: \n" + params);
        // Sets isTaskRunning and shows the dialog before queuing, so a second click is ignored
        // while the request is in flight.
        beginDownload();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + token);
        GsonRequest<FontDetailResponse> request = new GsonRequest<FontDetailResponse>(Request.Method.POST, url, params, FontDetailResponse.class, headers, new FontDetailResponseListener(this), new FontDetailErrorListener(this, catalogID));
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            // Not cached, so the detail is fetched fresh each time.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }

    }

    public final void beginDownload() {
        isTaskRunning = true;
        lastPercentage = 0;
        // The plain base-class dialog is used when the user has purchased, native ads are off, or
        // none are configured; updatePercentage checks the same three conditions to choose its
        // target.
        if (AppDataManager.getInstance().isPurchased() || !AppDataManager.getInstance().isNativeAdEnabled() || AppDataManager.getInstance().getNativeAds().size() == 0) {
            showProgressDialog(getString(ErrorStrings.ob_font_downloading), "", 0);
        } else {
            showDownloadDialog();
        }
    }

    public final boolean isCatalogInstalled(int catalogID) {
        // Looks the catalog up in the list JSON stored by saveFontFamilyResponse, not in the
        // families on screen; a null result, null data or empty family list means not installed.
        FontResponse customFontJsonRes = parseFontFamilyResponse(ObFontSessionManager.getInstance().getFontListJson());
        if (customFontJsonRes != null && customFontJsonRes.getData() != null
                && customFontJsonRes.getData().getFontFamily() != null
                && customFontJsonRes.getData().getFontFamily().size() > 0) {
            for (FontFamily family : customFontJsonRes.getData().getFontFamily()) {
                if (family.getCatalogId() == catalogID) return true;
            }
        }
        return false;
    }

    public final void showSnackbar(int resourceId) {
        try {
            // The snackbar is anchored to fontList; with no view or a dead activity nothing is
            // shown, and any error is printed rather than thrown.
            if (fontList != null && ActivityUtils.isActivityAlive(activity)) {
                Snackbar snackbar = Snackbar.make(fontList, getString(resourceId), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Keeps only files with a non-empty URL and a name that stays inside the catalog folder, and
     * rewrites each kept file's URL in place to its local file URI. For catalog 12 and a.ttf that
     * is the URI of fontFolderPath/12/a.ttf. The objects are shared with fontFiles, so those
     * entries change too.
     */
    public final ArrayList<FontFile> buildFontFilesForCatalog(int catalogID) {
        ArrayList<FontFile> ffiles = new ArrayList<>();
        for (FontFile file : fontFiles) {
            if (file.getFontUrl() != null && !file.getFontUrl().equals("")
                    && isInsideFolder(AppDataManager.fontFolderPath + "/" + catalogID, file.getFontFile())) {
                String filePath = file.getFontFile();
                file.setFontUrl(ImageSaver.toFileUri(AppDataManager.fontFolderPath + "/" + catalogID + "/" + filePath));
                ffiles.add(file);
            }
        }
        return ffiles;
    }

    public final void updatePercentage(int percentage) {
        // Each file counts as 100 units. With totalCount 4, downloadedCount 1 and percentage 50:
        // total 400, current 100 + 50 = 150, final 150 * 100 / 400 = 37 after integer division.
        int totalPercentage = 100 * totalCount;
        int currentCount = downloadedCount + 1;
        int currentPercentage = (currentCount - 1) * 100 + percentage;
        int finalPercentage = (currentPercentage * 100 / totalPercentage);

        Log.i(tag, "updatePercentage: totalProgress : " + totalPercentage + " currantProgress : " + currentPercentage + " finalPercentage : " + finalPercentage + "percentage :" + percentage);

        // Only forward progress is shown; an equal or lower value is ignored.
        if (finalPercentage > lastPercentage) {

            if (!AppDataManager.getInstance().isPurchased() && AppDataManager.getInstance().isNativeAdEnabled() && AppDataManager.getInstance().getNativeAds().size() != 0) {

                // Updates the ad dialog's bar and text in place while they exist, and otherwise
                // falls back to the base progress dialog.
                if (downloadProgressBar != null && progressText != null) {
                    lastPercentage = finalPercentage;
                    downloadProgressBar.setProgress(finalPercentage);
                    progressText.setText(finalPercentage + "%");
                } else {
                    lastPercentage = finalPercentage;
                    Log.i(tag, "updatePercentage:finalPercentage " + finalPercentage);
                    showProgressDialog(getString(ErrorStrings.ob_font_downloading), "", finalPercentage);
                }
            } else {
                lastPercentage = finalPercentage;

                Log.i(tag, "updatePercentage:finalPercentage " + finalPercentage);
                showProgressDialog(getString(ErrorStrings.ob_font_downloading), "", finalPercentage);
            }
        }

    }

    public final void hideDownloadingDialog(boolean showToast) {
        Log.e(tag, "hideDownloadingProgressDialog: ");
        // hideProgressDialog closes the base-class dialog and the dismiss below closes the ad
        // dialog, since beginDownload may have opened either one.
        hideProgressDialog();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (showToast) {
            showSnackbar(ErrorStrings.ob_font_err_try_again);
        }
        // Cleared last, so new clicks are accepted only after the dialogs are handled.
        isTaskRunning = false;
    }

    public final void onFontDownloaded(boolean status) {
        // With totalCount 3, three successes start the follow-up task and the success snackbar.
        // Two successes and one failure bring processedCount to 3 while downloadedCount is 2,
        // which closes the dialog with the retry snackbar.
        if (status) {
            downloadedCount++;
            if (totalCount == downloadedCount) {
                Log.i(tag, "FontFamily Downloading Completed.");
                startDownloadQueue();
                showSnackbar(ErrorStrings.ob_font_download_success);
            }
        }
        // Counted for every outcome, success or failure.
        processedCount++;
        if (processedCount == totalCount && totalCount != downloadedCount) {
            hideDownloadingDialog(true);
        }
    }

    public final void setFontFiles(ArrayList<FontFile> files) {
        // fontFiles is null after clearFields, and then the copy is skipped.
        if (fontFiles != null) {
            fontFiles.clear();
            fontFiles.addAll(files);
        }
        savedFilePaths.clear();
        // Counters are reset before any download starts, because downloadFontFile can call
        // onFontDownloaded at once for a file already on disk or moved from the source folder.
        downloadedCount = 0;
        processedCount = 0;
        // With an empty list no download starts, and onFontDownloaded is never called.
        totalCount = files.size();

        for (FontFile file : files) {
            downloadFontFile(file.getCatalogId(), file.getFontUrl(), file.getFontFile());
        }
    }

    public final void saveFontFamilyResponse(FontResponse response) {
        if (gson == null) gson = new Gson();
        // This stored JSON is what isCatalogInstalled reads back.
        ObFontSessionManager.getInstance().saveFontListJson(gson.toJson(response));
    }

    public final void showDownloadDialog() {
        if (ActivityUtils.isActivityAlive(activity)) {
            try {
                // get the view to inflate
                View view = getLayoutInflater().inflate(R.layout.ob_font_download_native_ad_dialog, null);

                // Now grab the FrameLayout and call the AdManager for the ad
                FrameLayout adViewContainerFull = view.findViewById(AdViewIds.adView_F);

                // Kept so that updatePercentage can drive the ad dialog's bar and text.
                downloadProgressBar = view.findViewById(AdViewIds.progressBar);
                progressText = view.findViewById(AdViewIds.txtProgress);

                AlertDialog.Builder adBuilder = null;
                // Material light alert theme on Lollipop and newer; default builder theme below
                // that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    adBuilder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    adBuilder = new AlertDialog.Builder(activity);
                }

                if (adManager != null) {
                    adManager.loadNativeAd(adViewContainerFull, ErrorStrings.ob_font_native_ad, 4, false);
                }
                // Not cancelable, so only hideDownloadingDialog or releaseViews close it during
                // the download.
                adBuilder.setCancelable(false);
                adBuilder.setView(view);
                progressDialog = adBuilder.create();
                progressDialog.show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public final void downloadFontFile(int catalogID, String url, String fileName) {
        // After clearFields fontCache is null, and the call does nothing, not even updating the
        // counters.
        if (fontCache != null) {
            url = ActivityUtils.encodeUrl(url);
            String folderPath = AppDataManager.fontFolderPath + "/" + catalogID;
            // A name that escapes the catalog folder counts as a failed file, so processedCount
            // still reaches totalCount.
            if (!isInsideFolder(folderPath, fileName)) {
                Log.e(tag, "Invalid Font File Name : " + fileName);
                onFontDownloaded(false);
                return;
            }
            // Creates the catalog folder if needed; the result is only logged.
            boolean isCreate = fontCache.makeDirectory(folderPath);
            boolean isFileExist = fontCache.fileExists(folderPath + "/" + fileName);
            Log.e(tag, "Font Cache Folder Path  : " + folderPath + " IS CREATE : " + isCreate);
            Log.e(tag, "Font URL : " + url);
            Log.e(tag, "Font File Name : " + fileName);
            Log.e(tag, "Saved File Exist ? " + isFileExist);
            if (!isFileExist) {

                // Reuse a file already present in the source folder by moving it into the catalog folder
                if (fontCache.pathExists(AppDataManager.sourceFolderPath) && isInsideFolder(AppDataManager.sourceFolderPath, fileName) && fontCache.fileExists(AppDataManager.sourceFolderPath + "/" + fileName)) {
                    fontCache.moveFile(AppDataManager.sourceFolderPath + "/" + fileName, folderPath + "/" + fileName);
                    isFileExist = fontCache.fileExists(folderPath + "/" + fileName);
                    if (isFileExist) {
                        Log.e(tag, "Moved File Exist ? " + isFileExist);
                        // updatePercentage runs before onFontDownloaded because it reads
                        // downloadedCount before the increment. With totalCount 2 and none done,
                        // it shows 100 * 100 / 200 = 50.
                        updatePercentage(100);
                        onFontDownloaded(true);
                        // The URI recorded is of the source path, not the catalog folder the file
                        // was moved to.
                        savedFilePaths.add(ImageSaver.toFileUri(AppDataManager.sourceFolderPath + "/" + fileName));
                        return;
                    } else {
                        Log.e(tag, "Moved File Exist ? " + isFileExist);
                    }
                }
                // Listeners report start, pause, cancel and progress back to this fragment, and
                // FontDownloadListener is given the folder and file name.
                DownloadTask downloadRequest = DownloadRequestFactory.download(url, folderPath, fileName).build();

                downloadRequest.setOnStartOrResumeListener(new StartOrResumeListener(this));

                downloadRequest.setOnPauseListener(new DownloadPauseListener(this));

                downloadRequest.setOnCancelListener(new CancelListener(this));

                downloadRequest.setOnProgressListener(new DownloadProgressListener(this));
                downloadRequest.start(new FontDownloadListener(this, folderPath, fileName));


            } else {
                String savedFilePath = ImageSaver.toFileUri(folderPath + "/" + fileName);
                Log.e(tag, " Font Already Exist " + savedFilePath);
                updatePercentage(100);
                onFontDownloaded(true);
            }
        }

    }

    /**
     * Resolves both paths canonically and requires the target to start with the base plus a
     * separator. For base /f/12, the name ../13/a.ttf resolves to /f/13/a.ttf and fails, and a
     * name of . resolves to the base itself and also fails. Null or empty names and
     * canonicalization errors return false.
     */
    private static boolean isInsideFolder(String folderPath, String fileName) {
        if (fileName == null || fileName.isEmpty()) return false;
        try {
            String base = new File(folderPath).getCanonicalPath();
            String target = new File(folderPath, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public final void startDownloadQueue() {
        // Runs FontFamilyUpdateTask with BoolResultListener as its callback; onFontDownloaded
        // calls this once every file of the family is on disk.
        TaskCallback.Builder<Boolean> builder = new TaskCallback.Builder<>();
        builder.setTask(new FontFamilyUpdateTask(this));
        builder.setCallback(new BoolResultListener(this));
        builder.build().execute();
    }

    // Requests a token; the response listener continues with the given request code and catalog id
    public final void fetchCatalogList(int requestCode, int catalogId) {
        String url = AppDataManager.getInstance().getTokenUrl();
        // Empty JSON body and no headers, since this request is how a token is first obtained.
        String params = "{}";
        Log.i(tag, "API_TO_CALL: " + url + "\nRequest:"+params);
        final int reqCode=requestCode;
        final int catalog=catalogId;
        GsonRequest<LoginResponse> request = new GsonRequest<LoginResponse>(Request.Method.POST, AppDataManager.getInstance().getTokenUrl(), params, LoginResponse.class, null, new GuestLoginListener4(this, reqCode, catalog), new GuestLoginErrorListener6(this));
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(60000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueueHolder.getInstance(activity).addToRequestQueue(request);
        }
    }

    /**
     * Adds families whose catalog id is not in a snapshot of the list taken before the loop, and
     * returns how many were added. The snapshot is not updated inside the loop, so repeated ids in
     * the input are all added: existing {1, 2} with input {2, 3, 3} adds both 3s and returns 2.
     */
    public final int addCatalogs(ArrayList<FontFamily> families) {
        ArrayList<FontFamily> oldCatalogs=new ArrayList<FontFamily>();
        oldCatalogs.addAll(fontFamilies);
        Log.i(tag, "CatalogDetailList size: "+fontFamilies.size());
        int counter = 0;
        for (FontFamily family : families) {
            int cat = family.getCatalogId();
            boolean found=false;
            for (FontFamily family2 : oldCatalogs) {
                if(family2 != null && family2.getCatalogId()==cat) found=true;
            }
            if(!found) {
                fontFamilies.add(family);
                counter++;
            }
        }
        return counter;
    }

    public final void clearFields() {
        if (activity != null) {
            activity = null;
        }

        if (fontCache != null) {
            fontCache = null;
        }

        if (gson != null) {
            gson = null;
        }

        if (downloadedCount != 0) {
            downloadedCount = 0;
        }
        if (totalCount != 0) {
            totalCount = 0;
        }
        if (processedCount != 0) {
            processedCount = 0;
        }
        // isFree ends at 0 here, not its starting value 1.
        if (isFree != 0) {
            isFree = 0;
        }
        if (selectedFontFamily != null) {
            selectedFontFamily = null;
        }
        if (fontFiles != null) {
            fontFiles.clear();
            fontFiles = null;
        }
        if (savedFilePaths != null) {
            savedFilePaths.clear();
            savedFilePaths = null;
        }

        if(fontFamilies != null) {
            fontFamilies.clear();
            fontFamilies = null;
        }
    }

    public final void showEmptyState() {
        // Does nothing unless all three views still exist.
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            // With families present everything is hidden; with none, the empty view shows and the
            // error view hides, and errorProgressBar is left as it was.
            if (fontFamilies != null && fontFamilies.size() != 0) {
                emptyView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
            }
        }
    }

    public final void updateErrorState() {
        if (errorView != null && errorProgressBar != null && emptyView != null) {
            if (fontFamilies != null && fontFamilies.size() != 0) {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                errorProgressBar.setVisibility(View.GONE);
            } else {
                // Same check as showEmptyState, but this shows the error view instead of the empty
                // view and hides the progress bar.
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
