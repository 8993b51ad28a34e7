/*
 * Lists saved drafts from DesignRepository, shows an empty view when there are none, deletes
 * drafts and opens EditActivity for the selected draft. Banner and interstitial ads run unless the
 * session is ad-free. onCreate loads all designs into jsonListListObj, onCreateView binds the
 * views, and onViewCreated then builds the adapter over that same list and starts the ads, so this
 * order is required. showAd opens the selected draft, or shows a loaded interstitial instead when
 * ads apply; selectedJsonListObj must be set before either path runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.ui.activity.EditActivity;

import java.util.ArrayList;

public class SavedDraftFragment extends BaseFragment2 implements FragmentProvider {

    public static final String TAG = "MyCollectionFragment";

    public RelativeLayout emptyView;

    /**
     * Sent unchanged as the orientation extra to EditActivity.
     */
    public int ori_type = AppConstants.DEFAULT_ORIENTATION;
    public DesignRepository reEditDAO;
    public CategoryImageAdapter bgImageAdapter;
    public ProgressDialog progress;
    /**
     * Draft to open; it must be non-null when openEditor runs, because openEditor reads its width
     * and height.
     */
    public Card selectedJsonListObj;
    public RecyclerView listBgImg;
    public AdvertiseHandler advertiseHandler;
    /**
     * Same list object the adapter displays, so every change to it must be followed by a matching
     * adapter notification.
     */
    public ArrayList<Card> jsonListListObj;
    public InterstitialAd mInterstitialAd;

    public AdView mAdView;

    public SavedDraftFragment() {
        jsonListListObj = new ArrayList<>();
    }

    public final void hideBannerAd() {
        mAdView.setVisibility(View.GONE);
    }

    public final void setupBgImageList() {
        // Needs listBgImg and emptyView from onCreateView and the list loaded in onCreate.
        LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity.getApplicationContext());
        listBgImg.setLayoutManager(layoutManager);
        bgImageAdapter = new CategoryImageAdapter(baseActivity, new ImageLoader(baseActivity.getApplicationContext()), jsonListListObj);
        listBgImg.setAdapter(bgImageAdapter);
        bgImageAdapter.setListener(new DraftItemClickListener(this));

        // Empty-view visibility follows the list size at setup time; deleteDraft repeats this
        // check after each removal.
        if (jsonListListObj.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void loadBannerAd() {
        advertiseHandler.loadBannerAdd(mAdView);
    }

    public final void setupInterstitialAd() {
        mInterstitialAd = new InterstitialAd(baseActivity);
        // The ad unit id comes from a string resource; the first load starts before the ad
        // listener is set.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad1_card_click));

        loadInterstitialAd();

        mInterstitialAd.setAdListener(new MyCollectionAdListener(this));

    }

    public final void loadInterstitialAd() {
        // Skips when no ad object exists or a load is still in flight, so repeated calls don't
        // start overlapping requests.
        if (mInterstitialAd != null && !mInterstitialAd.isLoading()) {
            AdRequest adRequest = advertiseHandler.initAdRequest();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * pos must be the item's index in jsonListListObj, which is also its adapter position. The
     * draft is deleted from the repository first, then from the list, and then the adapter is told
     * about the removal.
     */
    public final void deleteDraft(final Card sampleRemoteItem, final int pos) {
        reEditDAO.deleteDesign(sampleRemoteItem.getReEdit_Id());
        jsonListListObj.remove(pos);
        bgImageAdapter.notifyItemRemoved(pos);

        if (jsonListListObj.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public void gotoEditScreen() {
        if (selectedJsonListObj != null) {
            // Offline drafts (isOffline 1) send the whole card as JSON plus its re-edit id, or -1
            // when that id is null; other drafts send only the json id, with empty JSON and -1.
            if (selectedJsonListObj.getIsOffline() == 1) {
                openEditor(
                        1,
                        0,
                        new Gson().toJson(selectedJsonListObj, Card.class),
                        selectedJsonListObj.getSampleImg(),
                        selectedJsonListObj.getReEdit_Id() != null ? selectedJsonListObj.getReEdit_Id() : -1);
            } else {
                Log.e(TAG, "Download json from Server");
                openEditor(
                        0,
                        selectedJsonListObj.getJsonId(),
                        "",
                        selectedJsonListObj.getSampleImg(),
                        -1);
            }
        } else {
            Log.e(TAG, "Selected item json object getting null");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.advertiseHandler = new AdvertiseHandler(this.baseActivity);
        this.reEditDAO = new DesignRepository(baseActivity);
        setToolbarTitle("Saved Draft");

        if (reEditDAO != null) {
            // Clearing before addAll leaves the list holding only the repository's current
            // designs.
            jsonListListObj.clear();
            jsonListListObj.addAll(reEditDAO.getAllDesigns());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_mydesign_img_list, viewGroup, false);

        mAdView = rootView.findViewById(R.id.adViewBanner);
        listBgImg = rootView.findViewById(R.id.listAllImgByCat);
        emptyView = rootView.findViewById(R.id.emptyView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume Call.");

        // Checked on every resume, so the banner is hidden whenever the session is ad-free at that
        // moment.
        if (SessionManager.getInstance().isAdFree()) {
            hideBannerAd();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the list first; ads load only for sessions that are not ad-free.
        setupBgImageList();

        if (!SessionManager.getInstance().isAdFree()) {
            loadBannerAd();
            setupInterstitialAd();
        }
    }

    public void showAd() {
        if (SessionManager.getInstance().isAdFree()) {
            gotoEditScreen();
        } else {
            // A loaded interstitial is shown, and the editor is not opened in this branch.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                // When the ad is not loaded yet, a new load is requested and the editor opens
                // without waiting for the ad.
                loadInterstitialAd();
                Log.e(TAG, "mInterstitialAd not loaded yet");
                gotoEditScreen();
            }
        }
    }

    public final void openEditor(int isOffline, int jsonId, String jsonListObj, String sampleImg, int reEditId) {
        Log.e(TAG, "is_offline : " + isOffline);
        Log.e(TAG, "json_id : " + jsonId);
        Log.e(TAG, "jsonListObj : " + jsonListObj);
        Log.e(TAG, "sample_img : " + sampleImg);

        // The intent is built and started only while the base activity is alive.
        if (ActivityUtils.isActivityAlive(baseActivity)) {
            Intent intent = new Intent(baseActivity, EditActivity.class);
            intent.putExtra("orientation", ori_type);
            intent.putExtra("json_obj", jsonListObj);
            intent.putExtra("is_offline", isOffline);
            intent.putExtra("json_id", jsonId);
            intent.putExtra("sample_img", sampleImg);
            intent.putExtra("sample_width", selectedJsonListObj.getWidth());
            intent.putExtra("sample_height", selectedJsonListObj.getHeight());
            intent.putExtra("re_edit_id", reEditId);
            startActivity(intent);
        }

    }

}
