/*
 * Fragment that loads a catalog of background images from a remote API with Volley and shows them
 * in a horizontal list. fetchImages posts the catalog request with a bearer token. When no token
 * is stored, it calls requestGuestToken instead, and that request's listeners handle what follows.
 * The request listeners and the item-click listener reach back into the fragment through the
 * static accessors to fill items, refresh the adapter and switch the empty, error and progress
 * views. onDestroy and onDetach both set the data, callback and view fields to null, so code that
 * runs after them must expect nulls.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import androidx.core.content.ContextCompat;

public class ImageBackFragment extends BaseFragment implements View.OnClickListener {
    public static final String LOG_TAG = "RD";
    /**
     * Backing list handed to PatternAdapter in setupRecyclerView; releaseData sets this field to
     * null, after which the state-view checks treat it as empty.
     */
    public ArrayList<ImageListResponse.ImageItem> items = new ArrayList<>();
    public Activity activity;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public RelativeLayout errorView;
    public ProgressBar progressBar;
    /**
     * Set through newInstance or setCallback, and read by the listeners through getCallback.
     */
    public Callback callback;
    public ApiHelper helper;
    public PatternAdapter adapter;
    /**
     * Holds the last value passed to setUserVisibleHint; listeners read it through
     * isVisibleToUser.
     */
    public boolean visibleToUser = false;

    // Static accessors used by the request and selection listeners.
    public static String getLogTag() {
        return LOG_TAG;
    }

    public static Callback getCallback(ImageBackFragment fragment) {
        return fragment.callback;
    }

    public static void callUpdateLoadingView(ImageBackFragment fragment) {
        fragment.updateLoadingView();
    }

    public static Activity getHostActivity(ImageBackFragment fragment) {
        return fragment.activity;
    }

    public static ApiHelper getHelper(ImageBackFragment fragment) {
        return fragment.helper;
    }

    public static boolean isVisibleToUser(ImageBackFragment fragment) {
        return fragment.visibleToUser;
    }

    public static ArrayList getItems(ImageBackFragment fragment) {
        return fragment.items;
    }

    public static void callHideStateViews(ImageBackFragment fragment) {
        fragment.hideStateViews();
    }

    public static PatternAdapter getAdapter(ImageBackFragment fragment) {
        return fragment.adapter;
    }

    public static void callUpdateEmptyView(ImageBackFragment fragment) {
        fragment.updateEmptyView();
    }

    public static void callRequestGuestToken(ImageBackFragment fragment) {
        fragment.requestGuestToken();
    }

    /**
     * Posts an empty JSON body to the guest-login URL, using AdsManager's URL when it is non-empty
     * and AppConstants.API_GUEST_LOGIN otherwise. Responses go to TokenResponseListener and errors
     * to GuestLoginErrorListener2. Any exception while building or queuing the request is printed
     * and swallowed, so the caller gets no signal.
     */
    public final void requestGuestToken() {
        try {
            String GUEST_LOGIN_API_NEW = AdsManager.getInstance().getGuestLoginUrl() != null && !AdsManager.getInstance().getGuestLoginUrl().isEmpty() ?
                    AdsManager.getInstance().getGuestLoginUrl() : AppConstants.API_GUEST_LOGIN;

            Log.i(LOG_TAG, "API_TO_CALL: " + GUEST_LOGIN_API_NEW + "\nRequest:" + "{}");
            Request<GuestLoginResponse> request = new GsonRequest<>(Request.Method.POST,
                    GUEST_LOGIN_API_NEW, "{}", GuestLoginResponse.class, null,
                    new TokenResponseListener(this), new GuestLoginErrorListener2(this));

            // Volley does not cache this response, so every guest-login call goes to the server.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConfig.retryCount.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // activity is set in onAttach; calling this before attach throws NullPointerException,
            // which the catch swallows.
            RequestQueueHolder.getInstance(activity.getApplicationContext()).add(request);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the context is an Activity; any other Context throws
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        // Tapping either the empty view or the error view retries the fetch.
        if (v.getId() == R.id.emptyView) {
            fetchImages();
        } else if (v.getId() == R.id.errorView) {
            fetchImages();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_cs_fragment_image_back, container, false);
        this.errorView = view.findViewById(R.id.errorView);
        this.emptyView = view.findViewById(R.id.emptyView);
        this.recyclerView = view.findViewById(R.id.patternList);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseData();
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        releaseData();
        releaseViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView labelError = view.findViewById(R.id.labelError);
        this.progressBar = view.findViewById(R.id.errorProgressBar);
        // The error label is formatted with the app name as its only argument.
        labelError.setText(String.format(getString(StringIds2.ob_cs_err_error_list), new Object[]{getString(StringIds2.app_name)}));
        this.errorView.setOnClickListener(this);
        this.emptyView.setOnClickListener(this);
        // setupRecyclerView runs before fetchImages, so the adapter already exists by the time
        // results can arrive.
        setupRecyclerView();
        fetchImages();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the adapter is told its whole data set changed.
        if (isVisibleToUser) {
            this.visibleToUser = true;
            refreshAdapter();
            return;
        }
        this.visibleToUser = false;
    }

    public static ImageBackFragment newInstance(Callback callback) {
        ImageBackFragment fragment = new ImageBackFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setupRecyclerView() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the items list together with two colors: transparent and
        // colorAccent.
        this.adapter = new PatternAdapter(this.activity, new ImageLoader(this.activity), this.items,
                ContextCompat.getColor(this.activity, android.R.color.transparent),
                ContextCompat.getColor(this.activity, R.color.colorAccent));
        this.recyclerView.setAdapter(this.adapter);
        if (this.adapter != null) {
            this.adapter.setClickListener(new PatternSelectListener(this));
        }
    }

    /**
     * Builds a request body that holds only AdsManager's catalog id and posts it to the catalog
     * URL. It uses AdsManager's URL when that is non-empty, and AppConstants.CATALOG_CONTENT_URL
     * otherwise. If the token is null or empty, it requests a guest token instead and does not
     * fetch during this call.
     */
    public void fetchImages() {

        Log.i(LOG_TAG, "getCShapeByAPI: ");
        String TOKEN = AdsManager.getInstance().getToken();

        if (TOKEN == null || TOKEN.length() == 0) {
            requestGuestToken();
        } else {
            CatalogModel catalog = new CatalogModel();
            catalog.setCatalogId(AdsManager.getInstance().getCatalogId());

            Gson gson1 = new Gson();
            String jsonReq = gson1.toJson(catalog, CatalogModel.class);

            String BgUrl = (AdsManager.getInstance().getCatalogUrl() != null && !AdsManager.getInstance().getCatalogUrl().isEmpty()) ?
                    AdsManager.getInstance().getCatalogUrl() :
                    AppConstants.CATALOG_CONTENT_URL;
            // The token is kept out of the logs; only the URL and request body are logged.
            Log.i(LOG_TAG, "TOKEN: [hidden]");

            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + TOKEN);
            Log.i(LOG_TAG, "getCShapeByAPI: API_URL : " + BgUrl);
            Log.i(LOG_TAG, "getCShapeByAPI: Token  : [hidden]");
            Log.i(LOG_TAG, "getCShapeByAPI: JsonReq : " + jsonReq);
            GsonRequest<CatalogResponse> request = new GsonRequest<>(Request.Method.POST, BgUrl, jsonReq, CatalogResponse.class, headers,
                    new CatalogSuccessListener(this), new CatalogErrorListener(this));
            // The URL and the JSON body are also sent as request headers named api_name and
            // request_json.
            request.addHeader("api_name", BgUrl);
            request.addHeader("request_json", jsonReq);
            // Unlike the guest-login request, this request lets Volley cache the response.
            request.setShouldCache(true);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConfig.retryCount.intValue(), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueueHolder.getInstance(activity.getApplicationContext()).add(request);
        }
    }

    /**
     * Acts only when all three views are non-null, so it does nothing after releaseViews.
     */
    public final void hideStateViews() {
        if (this.errorView != null && this.progressBar != null && this.emptyView != null) {
            this.errorView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    public void refreshAdapter() {
        try {
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list shows the empty view and hides the error view, leaving the progress bar
     * as it is; any items hide all three state views.
     */
    public final void updateEmptyView() {
        if (this.items == null || this.items.size() == 0) {
            if (this.errorView != null && this.emptyView != null) {
                Log.i(LOG_TAG, "showEmptyView: if");
                this.emptyView.setVisibility(View.VISIBLE);
                this.errorView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        hideStateViews();
    }

    /**
     * A null or empty list shows the error view and hides the progress bar and empty view; any
     * items hide all three state views.
     */
    public final void updateLoadingView() {
        if (this.items == null || this.items.size() == 0) {
            if (this.errorView != null && this.progressBar != null && this.emptyView != null) {
                this.errorView.setVisibility(View.VISIBLE);
                this.progressBar.setVisibility(View.GONE);
                this.emptyView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        hideStateViews();
    }

    /**
     * Drops the adapter, list, callback and helper references; a listener that runs afterwards
     * finds them null through the static accessors.
     */
    public final void releaseData() {
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.items != null) {
            this.items = null;
        }
        if (this.callback != null) {
            this.callback = null;
        }
        if (this.helper != null) {
            this.helper = null;
        }
    }

    public final void releaseViews() {
        if (this.recyclerView != null) {
            // The adapter is detached from the list view, but the recyclerView field itself is
            // kept.
            this.recyclerView.setAdapter(null);
        }
        if (this.emptyView != null) {
            this.emptyView = null;
        }
        if (this.errorView != null) {
            this.errorView = null;
        }
        if (this.progressBar != null) {
            this.progressBar = null;
        }
    }

    public void showSnackbar(String msg) {
        // Snackbar needs a view to anchor on, so nothing is shown while recyclerView is null, such
        // as before onCreateView.
        if (this.recyclerView != null) {
            Snackbar.make(this.recyclerView, msg, Snackbar.LENGTH_LONG).show();
        }
    }
}
