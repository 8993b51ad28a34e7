/*
 * Fragment that lists the user's saved designs from a local repository and lets them reopen, print
 * or act on one through a bottom sheet. onAttach captures the activity, onCreate builds the
 * helpers from it, and onViewCreated wires the list. onResume reloads designs through
 * updateDesignList, which puts a null header entry first. Listener classes given this fragment use
 * the static accessors at the end to read its state and to set selectedItem, which gotoEditScreen
 * and printDesign act on. onDestroyView, onDetach and onDestroy drop view and helper references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditActivity;

import java.io.File;
import java.util.ArrayList;
import com.bumptech.glide.Priority;

public class MyDesignFragment extends BaseFragment3 {

    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Shared with the adapter as its backing list, so it is cleared and refilled in place rather
     * than replaced; index 0 holds a null header entry after each update.
     */
    public ArrayList<Card> designList = new ArrayList<>();

    public MyDesignImageAdapter adapter;
    public int selectedPosition;
    public ImageLoader2 printer;
    public AnalyticsManager tracker;
    /**
     * True until onViewCreated finishes setting up the list and again after cleanupView; while
     * false, a visibility change schedules a delayed update.
     */
    public boolean needsReload = true;
    public Card selectedItem;
    public int orientation = AppConstants.DEFAULT_ORIENTATION;

    public Activity hostActivity;
    public Gson gson;

    public DesignRepository dbHelper;
    public ContentStore storage;


    /**
     * Called from both onDetach and onDestroy. Afterwards dbHelper and tracker are null, so
     * onResume skips tracking and the reload, while printDesign rebuilds its loader on demand.
     */
    public final void releaseResources() {

        if(hostActivity!=null)
        {
            hostActivity=null;
        }

        if(printer!=null)
        {
            printer=null;
        }

        if(tracker!=null)
        {
            tracker=null;
        }

        if(gson!=null)
        {
            gson=null;
        }

        if (dbHelper != null) {
            dbHelper = null;
        }
        if (storage != null) {
            storage = null;
        }
        if (selectedItem != null)
            selectedItem = null;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies the base class's activity field after super.onAttach; onCreate then builds the
        // loader, store and repository from hostActivity.
        hostActivity = activity;
        Log.e("HomeMyDesignFragment", "onAttach: ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("HomeMyDesignFragment", "onCreate: ");
        printer = new ImageLoader(hostActivity);
        storage = new ContentStore(hostActivity);
        dbHelper = new DesignRepository(hostActivity);
        tracker = new AnalyticsManager(activity);
        gson = new Gson();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        Log.e("HomeMyDesignFragment", "onDetach: ");
        releaseResources();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("HomeMyDesignFragment", "setUserVisibleHint: ");
        if (!needsReload) {
            // Runs only once the view is set up: DeferredUpdateTask is posted 2000 ms later on the
            // current thread's looper.
            new Handler().postDelayed(new DeferredUpdateTask(this), 2000);
        }
    }

    public final void printDesign() {
        if (printer == null) printer = new ImageLoader(activity);

        // Uses the design's sample image, or an empty string when nothing is selected or the image
        // is null or empty.
        String sampleUrl = selectedItem != null && selectedItem.getSampleImg() != null && selectedItem.getSampleImg().length() > 0 ? selectedItem.getSampleImg() : "";
        // Anything starting with http, which also covers https, is loaded as a URL; any other path
        // goes through ImageSaver.toFileUri first.
        boolean pathIsUrl = sampleUrl.startsWith("http") || sampleUrl.startsWith("https");
        if (!sampleUrl.isEmpty()) {
            String previewPath = pathIsUrl ? sampleUrl : ImageSaver.toFileUri(sampleUrl);
            printer.loadBitmap(null, previewPath, new BitmapTargetListener(this), new BitmapPrintTarget(this), Priority.IMMEDIATE);
        } else {
            // Without a preview image the user gets an alert instead of a print.
            showAlertDialog("Print unavailable!", "Design preview was not generated so you can't print it.\nPlease save again to generate a new preview.");
        }
    }

    public final void showAlertDialog(String title, String message) {
        try {
            // Builds a single Ok-button dialog and shows it only while the activity is alive; any
            // failure is caught and printed instead of propagating.
            ConfirmDialog2 fragment = ConfirmDialogFragment2.newInstance(title, message, "Ok");
            fragment.setDialogListener(new DialogActionListener(this));
            if (ActivityUtils.isActivityAlive(activity)) {
                ConfirmDialog2.showDialog(fragment, activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("HomeMyDesignFragment", "onResume: ");

        if (tracker != null) {
            tracker.trackScreen(MyDesignFragment.class.getName(), null);
        }

        // Reloads the whole design list from the repository on every resume; repository errors are
        // caught and printed.
        try {
            if (dbHelper != null) {
                ArrayList<Card> jsonList = dbHelper.getAllDesigns();
                updateDesignList(jsonList);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("HomeMyDesignFragment", "onDestroyView: ");
        cleanupView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mydesign_img_list, container, false);
        Log.e("HomeMyDesignFragment", "onCreateView: ");
        this.recyclerView = view.findViewById(R.id.listAllImgByCat);
        this.emptyView = view.findViewById(R.id.emptyView);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("HomeMyDesignFragment", "onViewCreated: ");
        setupList();
        // Cleared only after setupList, so the deferred update from setUserVisibleHint runs only
        // once the adapter exists.
        needsReload = false;
    }

    public final void cleanupView() {
        // Resets needsReload and detaches the adapter and its listener from the views. designList
        // is cleared but kept as the same object, since setupList hands that list to the next
        // adapter.
        needsReload = true;

        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (emptyView != null)
            emptyView = null;

        if (adapter != null) {
            adapter.setListener(null);
            adapter = null;
        }

        if (designList != null)
            designList.clear();
        if (selectedItem != null)
            selectedItem = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("HomeMyDesignFragment", "onDestroy: ");
        releaseResources();

    }


    public final void setupList() {
        // Needs recyclerView from onCreateView. The adapter gets its own new ImageLoader and
        // shares designList, so later updateDesignList calls only need notifyDataSetChanged.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity);

        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MyDesignImageAdapter(hostActivity, new ImageLoader(hostActivity), designList);
        recyclerView.setAdapter(adapter);


        adapter.setListener(new HomeCardClickListener(this));

    }

    public final void openSignupFragment(BaseFragment2 fragmentToOpen) {

        Intent mIntent = new Intent(hostActivity, BaseFragmentActivity.class);
        mIntent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragmentToOpen);
        startActivity(mIntent);
    }

    /**
     * Launches the editor with the design passed as extras: gotoEditScreen sends either the design
     * serialized to JSON, or an empty json_obj together with the server json_id. Nothing is
     * launched when the host activity is gone.
     */
    public final void openEditor(int is_offline, int json_id, String jsonListObj, String sample_img, float sample_width, float sample_height, int re_edit_id) {
        Log.e("HomeMyDesignFragment", "is_offline : " + is_offline);
        Log.e("HomeMyDesignFragment", "json_id : " + json_id);
        Log.e("HomeMyDesignFragment", "jsonListObj : " + jsonListObj);
        Log.e("HomeMyDesignFragment", "sample_img : " + sample_img);
        Log.e("HomeMyDesignFragment", "sample_width : " + sample_width);
        Log.e("HomeMyDesignFragment", "sample_height : " + sample_height);
        if (ActivityUtils.isActivityAlive(hostActivity)) {
            Intent i = new Intent(hostActivity, EditActivity.class);
            i.putExtra("orientation", orientation);
            i.putExtra("json_obj", jsonListObj);
            i.putExtra("is_offline", is_offline);
            i.putExtra("json_id", json_id);
            i.putExtra("sample_img", sample_img);
            i.putExtra("sample_width", sample_width);
            i.putExtra("sample_height", sample_height);
            i.putExtra("re_edit_id", re_edit_id);
            startActivity(i);
        }
    }

    public void gotoEditScreen() {
        if (selectedItem != null) {
            // Offline designs always open from their serialized JSON, with re_edit_id -1 when none
            // is stored.
            if (selectedItem.getIsOffline() == 1) {

                openEditor(1, 0, gson.toJson(selectedItem, Card.class), selectedItem.getSampleImg(), selectedItem.getWidth(), selectedItem.getHeight(), selectedItem.getReEdit_Id() != null ? selectedItem.getReEdit_Id().intValue() : -1);
            } else {
                // Online designs with a re-edit ID other than -1 open from their JSON. Otherwise
                // only the server ID is sent: jsonId 42 gives json_id 42, an empty json_obj and
                // re_edit_id -1.
                if (selectedItem.getReEdit_Id() != null && selectedItem.getReEdit_Id().intValue() != -1) {
                    openEditor(0, 0, gson.toJson(selectedItem, Card.class), selectedItem.getSampleImg(), selectedItem.getWidth(), selectedItem.getHeight(), selectedItem.getReEdit_Id().intValue());
                } else {

                    Log.e("HomeMyDesignFragment", "Download json from Server");
                    openEditor(0, selectedItem.getJsonId().intValue(), "", selectedItem.getSampleImg(), selectedItem.getWidth(), selectedItem.getHeight(), -1);
                }
            }


        } else {
            Log.e("HomeMyDesignFragment", "Selected item json object getting null");
        }
    }

    public final void updateDesignList(ArrayList<Card> designList) {

        ArrayList<Card> designListThumb = new ArrayList<>();

        for (Card item1 : designList) {

            if (item1.getSampleImg() != null && !item1.getSampleImg().isEmpty()) {
                if (!new File(item1.getSampleImg().replace("file://", "")).exists()) {
                    item1.setPreviewOriginall(false);
                }
                designListThumb.add(item1);
            } else {
                item1.setPreviewOriginall(false);
                designListThumb.add(item1);
                Log.e("HomeMyDesignFragment", "MyDesignSample Card Not Available !!.");
            }
        }

        this.designList.clear();
        // The adapter maps a null entry to its header view type, so real cards start at index 1.
        this.designList.add(null); //Add for Header info

        this.designList.addAll(designListThumb);

        // Before the view exists adapter is null; the list is still filled and is shown once
        // setupList attaches it.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * The sheet is shown first, then each of its six action buttons gets its own listener holding
     * this fragment and the open dialog.
     */
    public final void showOptionsSheet() {

        // inflate bottom sheet view
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_my_design, null);

        ImageView btnPrint;
        btnPrint = view.findViewById(R.id.btnPrint);

        ImageView btnShare = view.findViewById(R.id.btnShare);
        ImageView btnDelete = view.findViewById(R.id.btnDelete);
        ImageView btnDuplicate = view.findViewById(R.id.btnDuplicate);
        ImageView btnPreview = view.findViewById(R.id.btnPreview);
        ImageView btnReEdit = view.findViewById(R.id.btnReEdit);

        // create bottom sheet dialog
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);
        dialog.show();

        btnReEdit.setOnClickListener(new EditBottomSheetClickListener(this, dialog));
        btnDelete.setOnClickListener(new DeleteClickListener(this, dialog));
        btnDuplicate.setOnClickListener(new DuplicateClickListener(this, dialog));
        btnShare.setOnClickListener(new ShareClickListener(this, dialog));
        btnPrint.setOnClickListener(new PrintClickListener(this, dialog));
        btnPreview.setOnClickListener(new PreviewClickListener(this, dialog));
    }

    /**
     * Static accessors and setters through which the listener classes reach this fragment's state;
     * setSelectedItem and setSelectedPosition return the value they assign.
     */
    public static DesignRepository getDbHelper(MyDesignFragment fragment) {
        return fragment.dbHelper;
    }

    public static RelativeLayout getEmptyView(MyDesignFragment fragment) {
        return fragment.emptyView;
    }

    public static Gson getGson(MyDesignFragment fragment) {
        return fragment.gson;
    }

    public static MyDesignImageAdapter getAdapter(MyDesignFragment fragment) {
        return fragment.adapter;
    }

    public static void requestPrint(MyDesignFragment fragment) {
        fragment.printDesign();
    }

    public static ArrayList<Card> getDesignList(MyDesignFragment fragment) {
        return fragment.designList;
    }

    public static Card getSelectedItem(MyDesignFragment fragment) {
        return fragment.selectedItem;
    }

    public static void openOptionsSheet(MyDesignFragment fragment) {
        fragment.showOptionsSheet();
    }

    public static Activity getHostActivity(MyDesignFragment fragment) {
        return fragment.hostActivity;
    }

    public static AnalyticsManager getTracker(MyDesignFragment fragment) {
        return fragment.tracker;
    }

    public static ContentStore getStorage(MyDesignFragment fragment) {
        return fragment.storage;
    }

    public static void refreshDesignList(MyDesignFragment fragment, ArrayList<Card> list) {
        fragment.updateDesignList(list);
    }

    public static void showAlert(MyDesignFragment fragment, String title, String message) {
        fragment.showAlertDialog(title, message);
    }

    public static void openSignup(MyDesignFragment fragment, BaseFragment2 fragmentToOpen) {
        fragment.openSignupFragment(fragmentToOpen);
    }

    public static Card setSelectedItem(MyDesignFragment fragment, Card item) {
        fragment.selectedItem = item;
        return item;
    }

    public static int setSelectedPosition(MyDesignFragment fragment, int position) {
        fragment.selectedPosition = position;
        return position;
    }

}
