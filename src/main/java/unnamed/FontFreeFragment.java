/*
 * Lists free font families from the server and downloads a chosen family's font files into local
 * storage. onViewCreated builds the adapter and calls loadFreeFonts, which posts to the
 * catalog-list URL with a bearer token. When there is no token, requestFontCatalog first gets a
 * session and then resumes the pending step: 1 reloads the list, 2 downloads a family. A tapped
 * family goes through downloadFontFamily, startFontFileDownloads, downloadFontFile for each file
 * and onFileFinished. These steps share completedCount, processedCount, totalCount and
 * isTaskRunning. isTaskRunning blocks new taps until hideDownloadDialog clears it, and a fully
 * successful download is appended to the installed-font JSON kept by ObFontSessionManager.
 */
package unnamed;

import com.bg.covermaker.R;

import android.annotation.SuppressLint;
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

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.talrono.obfontpicker.ui.view.ObFontAutofitRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;

public class FontFreeFragment extends BaseFontFragment implements OnItemClickListener {

    public static String TAG = "ObFontFreeFragment";

    public RelativeLayout rootLayout, emptyLayout, errorLayout;
    public SwipeRefreshLayout refreshLayout;
    public ObFontAutofitRecyclerView fontRecyclerView;
    public Activity activity;
    public Gson gson;
    public FontCategoryAdapter fontAdapter;

    /**
     * Families shown in the list. addNewCatalogs appends to it, and the adapter built from it in
     * setupAdapter is then notified.
     */
    public ArrayList<FontFamily> catalogDetails = new ArrayList<>();

    // Font state -------
    public FileManager fileManager;
    /**
     * completedCount counts successful files and processedCount counts every finished file.
     * totalCount is the number of files in the current family. All three are reset in
     * startFontFileDownloads.
     */
    public int completedCount = 0, totalCount = 0, processedCount = 0;
    /**
     * Sent as the isFree filter of the catalog-list request; the code here only ever sets it to 0.
     */
    public int isFree = 0;

    /**
     * Purchase flag seen at the last onResume; a change triggers a full adapter refresh.
     */
    public boolean wasDownloading = false;
    public AlertDialog progressDialog;
    /**
     * dialogProgress and progressText are assigned only in showDownloadDialog, so updatePercentage
     * writes to them only while the ad dialog is in use.
     */
    public ProgressBar dialogProgress;
    public FontAdvertiseHandler adLoader;
    public  TextView progressText;
    public FontFamily selectedCatalog;

    public ProgressBar errorProgress;
    /**
     * Copy of the current family's file entries; buildFontFileList later rewrites their URLs to
     * local file URIs.
     */
    public ArrayList<FontFile> fontFiles = new ArrayList<>();
    /**
     * Records the file URI built from the legacy path for each font that was moved out of the
     * legacy folder.
     */
    public ArrayList<String> savedPaths = new ArrayList<>();

    /**
     * Highest overall percentage shown so far; it stops the progress display from ever going
     * backwards.
     */
    public int lastPercentage = 0;
    /**
     * Set when a download starts and cleared only in hideDownloadDialog; onItemClick ignores taps
     * while it is set.
     */
    public boolean isTaskRunning = false;

    // <editor-fold defaultstate="collapsed" desc="Lyfe-Cycle methods">
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity comes from the base fragment's baseActivity rather than the passed context;
        // later steps use it for requests, colours and dialogs.
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already set activity by this point, so these helpers get a non-null
        // activity.
        adLoader = new FontAdvertiseHandler(activity);
        fileManager = new FileManager(activity);
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_font_category_fragment, container, false);

        rootLayout = view.findViewById(R.id.rootView);
        refreshLayout = view.findViewById(R.id.swipeRefresh);
        // Swipe-to-refresh is only enabled when AppDataManager allows it.
        refreshLayout.setEnabled(AppDataManager.getInstance().isRefreshEnabled());
        fontRecyclerView = view.findViewById(R.id.listAllFont);
        errorLayout = view.findViewById(R.id.errorView);
        emptyLayout = view.findViewById(R.id.emptyView);
        errorProgress = view.findViewById(R.id.errorProgressBar);
        TextView labelError = view.findViewById(R.id.labelError);
        // The error label is formatted with the app name string.
        labelError.setText(String.format(getString(ErrorStrings.ob_font_err_error_list),
                getString(ErrorStrings.app_name)));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(activity, R.color.obFontColorStart),
                ContextCompat.getColor(activity, R.color.colorAccent),
                ContextCompat.getColor(activity, R.color.obFontColorEnd)
        );

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared first because addNewCatalogs skips ids that are already
                // present, so a refresh would otherwise add nothing.
                if (catalogDetails != null)
                    catalogDetails.clear();
                loadFreeFonts();
            }
        });

        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error view hides it, showing the empty view while the list is empty,
                // and then retries the load.
                showEmptyView();
               loadFreeFonts();
            }
        });

        // The adapter has to exist before the first load so the response handlers have something
        // to notify.
        setupAdapter();
        loadFreeFonts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are refreshed only when the purchase state has changed since the last resume.
        if (wasDownloading != AppDataManager.getInstance().isPurchased()) {
            wasDownloading = AppDataManager.getInstance().isPurchased();
            if (null != fontAdapter) {
                fontAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        // releaseResources runs from both onDetach and onDestroy; every step checks for null or
        // zero first, so a second run does nothing harmful.
        releaseResources();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        // Views are dropped here while the fragment itself may live on; later callbacks find them
        // null and skip their UI work.
        cleanupViews();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        releaseResources();
    }

    /**
     * Nulls the activity, helpers and lists and zeroes the counters. Once catalogDetails is null,
     * addNewCatalogs returns 0 and the empty and error views treat the list as empty.
     */
    public final void releaseResources() {
        // Context / Activity
        if (activity != null) {
            activity = null;
        }

        // File Manager
        if (fileManager != null) {
            fileManager = null;
        }

        // Gson
        if (gson != null) {
            gson = null;
        }

        // State variables
        if (completedCount != 0) {
            completedCount = 0;
        }
        if (totalCount != 0) {
            totalCount = 0;
        }
        if (processedCount != 0) {
            processedCount = 0;
        }

        // Catalog related state
        if (isFree != 0) {
            isFree = 0;
        }
        if (selectedCatalog != null) {
            selectedCatalog = null;
        }

        // Lists & collections
        if (fontFiles != null) {
            fontFiles.clear();
            fontFiles = null;
        }
        if (savedPaths != null) {
            savedPaths.clear();
            savedPaths = null;
        }
        if (catalogDetails != null) {
            catalogDetails.clear();
            catalogDetails = null;
        }
    }
    // </editor-fold>

    public final void setupAdapter() {
        // The image loader is given the application context, not the activity.
        fontAdapter = new FontCategoryAdapter(activity, new ImageLoader(activity.getApplicationContext()), catalogDetails);
        fontAdapter.setOnItemClickListener(this);
        fontRecyclerView.setAdapter(fontAdapter);
    }

    /**
     * With a session token, posts the sub-category id and isFree as JSON to the catalog-list URL.
     * Without one, it asks requestFontCatalog to get a session and call back here.
     */
    public final void loadFreeFonts() {
        String URL = AppDataManager.getInstance().getCatalogListUrl();
        String token = AppDataManager.getInstance().getSessionToken();
        if (token != null && token.length() != 0) {

            CatalogSettings catalogSettings = new CatalogSettings();
            catalogSettings.setSubCategoryId(AppDataManager.getInstance().getSubCategoryId());
            catalogSettings.setIsFree(isFree);

            // gson may have been nulled by releaseResources, so it is recreated on demand; the
            // same pattern appears in each method that serializes.
            if (gson == null)
                gson = new Gson();
            String jsonRequest = gson.toJson(catalogSettings, CatalogSettings.class);
            Log.i(TAG, "API_TO_CALL: " + URL + "\tRequest: \n" + jsonRequest);

            // The spinner starts before the request, and each response branch below stops it
            // again.
            startRefreshing();

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);

            GsonRequest<FontResponse> catalogsRequest = new GsonRequest<>(Request.Method.POST, URL,
                    jsonRequest, FontResponse.class, headers,
                    new Response.Listener<FontResponse>() {
                        @Override
                        public void onResponse(FontResponse response) {
                            if (response != null) {
                                FontFamilyResponse catalogResponse = response.getData();
                                if (catalogResponse != null && catalogResponse.getFontFamily() != null) {
                                    ArrayList<FontFamily> catalogData = catalogResponse.getFontFamily();
                                    // The grid animation runs only when at least one new family
                                    // was added.
                                    if (addNewCatalogs(catalogData) > 0 && fontRecyclerView != null) {
                                        runLayoutAnimation();
                                    }
                                }
                                // showEmptyView is also called after items were added; it hides
                                // both overlays when the list is non-empty and shows the empty
                                // view otherwise.
                                showEmptyView();
                            } else {
                                showErrorView();
                            }
                            stopRefreshing();
                            if (fontAdapter != null)
                                fontAdapter.notifyDataSetChanged();
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Network failure shows the error view only if the list is still empty,
                    // because showErrorView keeps existing rows visible.
                    showErrorView();
                    stopRefreshing();
                    if (fontAdapter != null)
                        fontAdapter.notifyDataSetChanged();
                }
            });

            // The request is queued only while the activity is alive and the fragment is attached;
            // otherwise nothing is sent.
            if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                catalogsRequest.addHeader("api_name", URL);
                catalogsRequest.addHeader("request_json", jsonRequest);
                // Caching stays on, but the cached entry is soft-expired rather than fully
                // expired. Volley may then deliver the cached response and the fresh one, so
                // onResponse can run twice; the id check in addNewCatalogs keeps the second pass
                // from duplicating rows.
                catalogsRequest.setShouldCache(true);

                Cache cache = RequestQueueHolder.getInstance(activity.getApplicationContext()).getRequestQueue().getCache();
                cache.invalidate(catalogsRequest.getCacheKey(), false);
                // The timeout is 60 s with one retry. A backoff multiplier of 1 makes Volley grow
                // the timeout by itself, so the retry waits 120 s.
                catalogsRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));

                RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(catalogsRequest);
            }
        } else {
            requestFontCatalog(1, 0);
        }
    }

    @Override
    public void onItemClick(int position, Object listItem) {
        if (!isTaskRunning) {
            if (listItem != null) {
                selectedCatalog = (FontFamily) listItem;
                if (selectedCatalog != null) {
                    if (!isFontFamilyInstalled(selectedCatalog.getCatalogId())) {
                        downloadFontFamily(selectedCatalog.getCatalogId());
                    } else {
                        showSnackbar(ErrorStrings.ob_font_err_font_family_already_exist);
                    }
                }
            }
        } else {
            Log.e(TAG, "*****************  TASK IS RUNNING  *******************");
        }
    }

    public final FontResponse parseFontResponse(String json) {
        if (gson == null)
            gson = new Gson();
        // Gson returns null for a null or empty string, so when nothing has been stored yet the
        // caller gets null.
        FontResponse response = gson.fromJson(json, FontResponse.class);
        return response;
    }

    /**
     * Linear search by catalog id over the installed families stored in the session JSON. It
     * returns false when there is no stored JSON or the stored list is empty.
     */
    public final boolean isFontFamilyInstalled(int catalogId){
        String installedFontCatalogJson = ObFontSessionManager.getInstance().getFontListJson();
        FontResponse response = parseFontResponse(installedFontCatalogJson);
        if (response != null && response.getData() != null &&
                response.getData().getFontFamily() != null &&
                response.getData().getFontFamily().size() > 0) {
            for (FontFamily fontFamily : response.getData().getFontFamily()) {
                if (fontFamily.getCatalogId() == catalogId) {
                    return true;
                }
            }
        }
        return false;
    }

    // <editor-fold defaultstate="collapsed" desc="Other methods">
    public final void stopRefreshing() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    public final void startRefreshing() {
        if (refreshLayout != null)
            refreshLayout.setRefreshing(true);
    }

    public final void showEmptyView() {
        // All three views are null after cleanupViews, in which case nothing changes.
        if (errorLayout != null && errorProgress != null && emptyLayout != null) {
            if (catalogDetails != null && catalogDetails.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                errorProgress.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void showErrorView() {
        if (errorLayout != null && errorProgress != null && emptyLayout != null) {
            // With rows already on screen an error is not shown over them; only an empty list
            // shows the error layout.
            if (catalogDetails != null && catalogDetails.size() != 0) {
                errorLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                errorProgress.setVisibility(View.GONE);
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                errorProgress.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Detaches the adapter and listeners and nulls each view reference, so late network or
     * download callbacks skip their UI work. It also dismisses any open download dialog.
     */
    public final void cleanupViews() {
        if (fontRecyclerView != null) {
            fontRecyclerView.setAdapter(null);
            fontRecyclerView = null;
        }

        if (fontAdapter != null) {
            fontAdapter.setOnItemClickListener(null);
            fontAdapter = null;
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
            refreshLayout = null;
        }

        if (emptyLayout != null) {
            emptyLayout = null;
        }

        if (errorLayout != null) {
            errorLayout.setOnClickListener(null);
            errorLayout = null;
        }

        if (errorProgress != null) {
            errorProgress = null;
        }

        if (rootLayout != null) {
            rootLayout.removeAllViews();
            rootLayout = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public final void runLayoutAnimation() {
        Log.i(TAG, " runLayoutAnimation ");
        // Requires fontRecyclerView to be non-null; the only caller checks this first.
        final Context context = fontRecyclerView.getContext();
        final LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(context, R.anim.ob_font_grid_list_animation);

        fontRecyclerView.setLayoutAnimation(controller);
        fontRecyclerView.scheduleLayoutAnimation();
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Font Download">

    // STEP -1 . Font Start Download
    public final void startFontDownload() {
        // Marks a download as running and resets the monotonic progress floor before any dialog
        // appears.
        isTaskRunning = true;
        lastPercentage = 0;
        // Users who have not purchased, with ads enabled and at least one ad id, get the ad
        // dialog; everyone else gets the base class's plain progress dialog at 0.
        if (!AppDataManager.getInstance().isPurchased() &&
                AppDataManager.getInstance().isAdEnabled() && AppDataManager.getInstance().getAdIdList().size() != 0) {
            showDownloadDialog();
        } else {
            showProgressDialog(getString(ErrorStrings.ob_font_downloading),
                    "", 0);
        }
    }

    public final void showDownloadDialog() {
        if (ActivityUtils.isActivityAlive(activity)) {
            try {
                LayoutInflater inflater = getLayoutInflater();
                // Inflated without a parent because the view is handed to the dialog builder.
                @SuppressLint("InflateParams") View dialogview = inflater.inflate(R.layout.ob_font_download_native_ad_dialog, null);
                FrameLayout adView = dialogview.findViewById(R.id.adView_F);
                dialogProgress = dialogview.findViewById(R.id.progressBar);
                progressText = dialogview.findViewById(R.id.txtProgress);

                final AlertDialog.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }
                if (null != adLoader) {
                    adLoader.loadNativeAd(adView, ErrorStrings.ob_font_native_ad, 4, false);
                }

                // The dialog cannot be cancelled by the user; only hideDownloadDialog closes it.
                builder.setCancelable(false);
                builder.setView(dialogview);

                progressDialog = builder.create();
                progressDialog.show();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }


    /**
     * Runs after every file succeeded. In the background, the worker rewrites the file URLs to
     * local paths, attaches them to selectedCatalog and appends that family to the stored
     * installed list. On completion it refreshes the rows and closes the dialog without a message,
     * which also clears isTaskRunning.
     */
    public final void runDownloadTasks() {
        BackgroundTask.Builder<Object, ArrayList<FontFile>> builder =
                new BackgroundTask.Builder<>();

        builder.setWorker(new BackgroundTask.Worker<Object, ArrayList<FontFile>>() {

            @Override
            public Object doInBackground(ArrayList<FontFile> params) {
                // Add the downloaded font family to the installed font list.
                ArrayList<FontFile> fontFileArrayList = buildFontFileList(selectedCatalog.getCatalogId());
                selectedCatalog.setFontList(fontFileArrayList);
                FontResponse response = parseFontResponse(ObFontSessionManager.getInstance().getFontListJson());
                // If no installed list has been stored yet, parseFontResponse yields null and
                // nothing is saved.
                if (response != null && response.getData() != null && response.getData().getFontFamily() != null) {
                    response.getData().getFontFamily().add(selectedCatalog);
                    saveFontResponse(response);
                }
                return null;
            }
        });

        builder.setOnCompleteListener(new BackgroundTask.OnCompleteListener<Object>() {
            @Override
            public void onComplete(Object result) {
                if (fontAdapter != null)
                    fontAdapter.notifyDataSetChanged();
                hideDownloadDialog(false);
            }
        });

        BackgroundTask<Object, ArrayList<FontFile>> task = builder.build();
        task.execute();
    }

    /**
     * Skips files whose URL is null or empty and changes each kept FontFile in place. For example,
     * catalog 12 with file a.ttf gets toFileUri(fontDirPath + "/12/a.ttf").
     */
    public final ArrayList<FontFile> buildFontFileList(int catalogId) {
        ArrayList<FontFile> fontFileListNew = new ArrayList<>();
        for (FontFile fontFile : fontFiles) {
            if (fontFile.getFontUrl() != null && !fontFile.getFontUrl().equals("")) {
                String fileName = fontFile.getFontFile();
                String fontUrl = ImageSaver.toFileUri(AppDataManager.fontDirPath +
                        "/" + catalogId + "/" + fileName);
                fontFile.setFontUrl(fontUrl);
                fontFileListNew.add(fontFile);
            }
        }
        return fontFileListNew;
    }

    /**
     * Combines finished files and the current file's percentage into one overall figure. For
     * example, 4 files with 1 done and the current file at 50 gives 150 * 100 / 400 = 37. Values
     * at or below lastPercentage are ignored.
     */
    public final void updatePercentage(int percentage) {
        int percent = 0;
        int totalStepCount = totalCount * 100;
        int stepCount = completedCount * 100 + percentage;

        percent = (stepCount * 100) / totalStepCount;
        Log.i(TAG, "updatePercentage: totalProgress : " + totalStepCount +
                " currantProgress : " + stepCount + " finalPercentage : " + percent +
                "percentage :" + percentage);

        if (percent > lastPercentage) {
            if (!AppDataManager.getInstance().isPurchased() && AppDataManager.getInstance().isAdEnabled() &&
                    AppDataManager.getInstance().getAdIdList().size() != 0) {
                // Once the ad dialog's views exist they receive the update; otherwise the plain
                // progress dialog is shown or updated instead.
                if (dialogProgress != null && progressText != null)
                {
                    lastPercentage = percent;
                    dialogProgress.setProgress(percent);
                    progressText.setText(percent + "%");
                } else
                {
                    lastPercentage = percent;
                    Log.i(TAG, "updatePercentage:finalPercentage " + percent);
                    showProgressDialog(getString(ErrorStrings.ob_font_downloading), "", percent);
                }
            } else {
                lastPercentage = percent;
                Log.i(TAG, "updatePercentage:finalPercentage " + percent);
                showProgressDialog(getString(ErrorStrings.ob_font_downloading), "", percent);
            }
        }
    }

    // STEP - 2
    public final void downloadFontFamily(int catalogId) {
        String URL = AppDataManager.getInstance().getCatalogDetailUrl();
        String token = AppDataManager.getInstance().getSessionToken();

        if (token != null && token.length() != 0) {
            CatalogSettings catalogSettings = new CatalogSettings();
            catalogSettings.setCatalogId(catalogId);

            if (gson == null)
                gson = new Gson();
            String jsonRequest = gson.toJson(catalogSettings, CatalogSettings.class);

            Log.i(TAG, "API_TO_CALL: " + URL + "\tRequest: \n" + jsonRequest);


            startFontDownload();

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);

            GsonRequest<CatalogDetailResponse> catalogsRequest = new GsonRequest<>(Request.Method.POST, URL,
                    jsonRequest, CatalogDetailResponse.class, headers,
                    new Response.Listener<CatalogDetailResponse>() {
                        @Override
                        public void onResponse(CatalogDetailResponse response) {
                            if (response != null) {
                                int status = (int) response.getStatus();
                                ArrayList<FontFile> fontFileData = response.getFontFile();
                                //Check if the download is successful or not.
                                if (status == 1) {
                                    startFontFileDownloads(fontFileData);
                                } else {
                                    showSnackbar(R.string.ob_font_err_something_wrong);
                                    hideDownloadDialog(true);
                                }
                            } else { // Failed to download font-family
                                showSnackbar(R.string.ob_font_err_something_wrong);
                                hideDownloadDialog(true);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    showSnackbar(R.string.ob_font_err_something_wrong);
                    hideDownloadDialog(true);
                }
            });
            // As in loadFreeFonts, nothing is queued once the activity is gone or the fragment is
            // detached. This detail request is never cached.
            if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
                catalogsRequest.setShouldCache(false);
                catalogsRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));

                RequestQueueHolder.getInstance(activity.getApplicationContext()).addToRequestQueue(catalogsRequest);
            }
        } else {
            requestFontCatalog(2, catalogId);
        }
    }

    /**
     * Closes both the base class's progress dialog and the ad dialog. It is the only place that
     * clears isTaskRunning, so every failure path must reach it.
     */
    public final void hideDownloadDialog(boolean showMessage) {
        Log.e(TAG, "hideDownloadingProgressDialog: ");
        hideProgressDialog();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (showMessage) {
            showSnackbar(ErrorStrings.ob_font_err_try_again);
        }
        isTaskRunning = false;
    }

    /**
     * Anchored to the list view, so it does nothing after cleanupViews or once the activity is
     * gone; any failure is printed.
     */
    public final void showSnackbar(int messageResId) {
        try {
            if (fontRecyclerView != null) {
                if (ActivityUtils.isActivityAlive(activity)) {
                    Snackbar.make(fontRecyclerView, getString(messageResId),
                            Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // STEP - 3
    public final void startFontFileDownloads(ArrayList<FontFile> fontFiles) {
        if (FontFreeFragment.this.fontFiles != null) {
            FontFreeFragment.this.fontFiles.clear();
            FontFreeFragment.this.fontFiles.addAll(fontFiles);
        }
        savedPaths.clear();
        completedCount = 0;
        processedCount = 0;
        // totalCount is set before any download starts, so an early finish already compares
        // against the full file count.
        totalCount = fontFiles.size();
        for (FontFile fontFile : fontFiles) {
            downloadFontFile(fontFile.getCatalogId(), fontFile.getFontUrl(), fontFile.getFontFile());
        }
    }

    // STEP - 4
    public final void downloadFontFile(final int catalogId, String fileUrl, final String fileName) {
        if (fileManager != null) {
            final String fontUrl = ActivityUtils.encodeUrl(fileUrl);
            final String downloadPath = AppDataManager.fontDirPath + "/" + catalogId;
            boolean isFolderCreated = fileManager.makeDirectory(downloadPath);
            boolean fileExists = fileManager.fileExists(downloadPath + "/" + fileName);

            Log.e(TAG, "Font Cache Folder Path  : " + downloadPath
                    + " IS CREATE : " + isFolderCreated);
            Log.e(TAG, "Font URL : " + fontUrl);
            Log.e(TAG, "Font File Name : " + fileName);
            Log.e(TAG, "Saved File Exist ? " + fileExists);

            if (!fileExists) {
                boolean isExist = fileManager.pathExists(AppDataManager.legacyFontDirPath);
                if (isExist && fileManager.fileExists(AppDataManager.legacyFontDirPath +
                        "/" + fileName)){
                    fileManager.moveFile(AppDataManager.legacyFontDirPath + "/" + fileName,
                            downloadPath + "/" + fileName);

                    boolean fontExist = fileManager.fileExists(downloadPath + "/" + fileName);
                    if (fontExist) {
                        Log.e(TAG, "Moved File Exist ? " + fontExist);

                        // Reports the file as 100 percent and then as successful, matching the
                        // order used by the network path.
                        updatePercentage(100);
                        onFileFinished(true);
                        savedPaths.add(ImageSaver.toFileUri(AppDataManager.legacyFontDirPath + "/" + fileName));
                        return;
                    } else {
                        Log.e(TAG, "Moved File Exist ? " + fontExist);
                    }
                }

                // Create the download request.
                DownloadTask task = DownloadRequestFactory.download(fontUrl, downloadPath, fileName).build();

                task.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                    }
                });

                task.setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                    }
                });

                task.setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });

                task.setOnProgressListener(new OnDownloadProgressListener() {
                    @Override
                    public void onProgress(DownloadProgress progress) {
                        // Per-file percentage from bytes; for example, 512 of 2048 bytes gives 25.
                        updatePercentage((int) ((progress.currentBytes * 100) / progress.totalBytes));
                    }
                });

                // Both outcomes feed onFileFinished, which keeps processedCount in step with the
                // number of files started.
                task.start(new FontDownloadCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "Font Downloaded : " + downloadPath + "/" + fileName);
                        onFileFinished(true);
                    }

                    @Override
                    public void onError(FontDownloadError error) {
                        onFileFinished(false);
                    }
                });
            } else {
                String path = ImageSaver.toFileUri(downloadPath + "/" + fileName);
                Log.e(TAG, " Font Already Exist " + path);
                updatePercentage(100);
                onFileFinished(true);
            }
        }
    }

    // STEP - 5
    public final void onFileFinished(boolean isSuccessful) {
        if (isSuccessful) {
            completedCount++;
            if (totalCount == completedCount) {
                Log.i(TAG, "FontFamily Downloading Completed.");
                // All files has been downloaded, so save json records in session.
                runDownloadTasks();
                // Show success message.
                showSnackbar(ErrorStrings.ob_font_download_success);
            }
        }
        processedCount++;
        if (processedCount == totalCount && totalCount != completedCount) {
            hideDownloadDialog(true);
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="URL Requests">
    /**
     * Request a new session from the server, then repeat the pending request.
     *
     * @param status  - {@link Integer} 1 to load the catalog list, 2 to download a font family
     * @param catalog - {@link Integer} Font catalog id
     */
    public final void requestFontCatalog(final int status, final int catalog) {
        // Posts an empty JSON object without an auth header. On status 1 it stores the new token,
        // then resumes the pending step; other outcomes undo that step's loading UI.
        String URL = AppDataManager.getInstance().getSessionUrl();
        String jsonRequest = "{}";
        Log.i(TAG, "API_TO_CALL: " + URL + "\nRequest:" + jsonRequest);

        GsonRequest<SessionResponse> catalogsRequest = new GsonRequest<>(Request.Method.POST, URL,
                jsonRequest, SessionResponse.class, null,
                new Response.Listener<SessionResponse>() {
                    @Override
                    public void onResponse(SessionResponse response) {
                        if (response != null) {
                            if (response.getStatus() == 1) {
                                // Save the information into the session.
                                AppDataManager.getInstance().setSessionToken(response.getSessionToken());
                                if (status == 1) { // Loading catalog
                                    loadFreeFonts();
                                } else if (status == 2) { // Downloading font family
                                    downloadFontFamily(catalog);
                                }
                            } else {
                                showSnackbar(R.string.ob_font_err_something_wrong);

                                if (status == 1) { // Loading catalog
                                    stopRefreshing();
                                } else if (status == 2) { // Downloading font family
                                    hideDownloadDialog(true);
                                }
                            }
                        } else {
                            if (status == 1) { // Loading catalog
                                stopRefreshing();
                                showErrorView();
                            } else if (status == 2) { // Downloading font family
                                hideDownloadDialog(true);
                            }
                            showSnackbar(R.string.ob_font_err_something_wrong);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The step number is not checked here, so a network failure both stops the list
                // spinner and closes any download dialog with a try-again message.
                stopRefreshing();
                showErrorView();
                hideDownloadDialog(true);
            }
        });
        if (ActivityUtils.isActivityAlive(activity) && isAdded()) {
            catalogsRequest.setShouldCache(false);
            catalogsRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));

            RequestQueueHolder.getInstance(activity).addToRequestQueue(catalogsRequest);
        }
    }

    /**
     * Save font responses into font session.
     *
     * @param response - {@link FontResponse}
     */
    public final void saveFontResponse(FontResponse response) {
        if (gson == null)
            gson = new Gson();
        // The whole response is serialized, replacing whatever installed-font JSON was stored
        // before.
        String json = gson.toJson(response);
        ObFontSessionManager.getInstance().saveFontListJson(json);
    }

    /**
     * Add list of new font to catalog.
     *
     * @param newCatalogs - {@link ArrayList<FontFamily>}
     */
    public final int addNewCatalogs(ArrayList<FontFamily> newCatalogs) {
        // Returns 0 when the list was released, so no animation runs.
        if (catalogDetails == null)
            return 0;
        // Ids are checked against a snapshot taken before the loop, so repeats inside newCatalogs
        // are not caught. For example, existing {1,2} and new {2,3,3} add 3 twice and return 2.
        ArrayList<FontFamily> fontFamilyList = new ArrayList<>();
        fontFamilyList.addAll(catalogDetails);
        Log.i(TAG, "CatalogDetailList size: " + catalogDetails.size());

        int count = 0;
        for (FontFamily catalog : newCatalogs) {
            boolean isAlreadyExist = false;
            int catalogId = catalog.getCatalogId();
            for (FontFamily fontFamily : fontFamilyList) {
                if (fontFamily != null) {
                    if (fontFamily.getCatalogId() == catalogId) {
                        isAlreadyExist = true;
                    }
                }
            }
            if (!isAlreadyExist) {
                catalogDetails.add(catalog);
                count++;
            }
        }
        return count;
    }
    // </editor-fold>
}
