/*
 * Offers a fixed grid of canvas-size buttons that each start a new blank design at a set width and
 * height. The sizes come from a JSON asset that Gson parses in onCreate into customRatioArrayList,
 * and each button reads a fixed index of that list. A click builds a Card with a default
 * background, an empty frame and empty text and sticker lists. The Card is stored as JSON through
 * reEditDAO, and the returned id and the Card are handed to one of two editor activities, chosen
 * by comparing width and height. onDestroyView releases the views and listeners, and onDestroy and
 * onDetach release the data helpers.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.google.gson.Gson;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;

import java.util.ArrayList;

public class CustomRatioFragment extends BaseFragment2 implements AdapterListener, View.OnClickListener {

    /**
     * Tag used by every log call in this fragment, so the lifecycle and orientation messages can
     * be filtered together.
     */
    public final String TAG = "CustomRatioFragment";
    public RecyclerView listAllCustomRatio;

    /**
     * Ratios parsed from the asset file in asset order; onClick depends on that order, with button
     * N reading index N, so reordering the JSON changes what each button creates.
     */
    public ArrayList<CustomRatio> customRatioArrayList;
    public StubAdapter customRatioAdapter;

    /**
     * Shared by loadCustomRatios, which parses the asset, and saveDesignAndOpen, which serialises
     * the Card before storing it.
     */
    public Gson gson;
    /**
     * Only checked for null in saveDesignAndOpen, so once clearResources has run, no more designs
     * are saved.
     */
    public ContentStore databaseUtils;
    public ImageLoader2 imageLoader;
    /**
     * Persists the serialised Card and returns the id that openEditor passes on as "re_edit_id".
     */
    public DesignRepository reEditDAO;

    public AppCompatImageView btnInstaSquare, btnPinterestPost;
    public AppCompatImageView btnTwitterCover, btnTwitterPost;
    public AppCompatImageView btnInstaPortrait, btnInstaStory;
    public AppCompatImageView btnGooglePlusCover;
    public AppCompatImageView btnLinkedInBgImage, btnLinkedInCover;
    public AppCompatImageView btnCustom1_2, btnCustom3_4, btnCustom3_2, btnCustom5_4,
            btnCustom9_16, btnCustom16_9, btnCidematic;
    public AppCompatImageView btnSnapChatGeoFilter, btnYoutubeThumbnail, btnFacebookCover,
            btnFacebookSquare;

    public AppCompatImageView btnCustom_1_Land, btnCustom_2_Port;
    /**
     * Read from string resources in onCreate; when false, the matching button is never looked up
     * and stays null, so every later use is guarded by the same flag.
     */
    public boolean isCustom_1_Land, isCustom_2_Port;

    /**
     * Called from both onDestroy and onDetach; the null checks make the second call do nothing.
     * Once this has run, saveDesignAndOpen no longer saves anything and onClick no longer finds a
     * list.
     */
    public final void clearResources() {

        if (imageLoader != null) {
            imageLoader = null;
        }

        if (gson != null) {
            gson = null;
        }

        if (reEditDAO != null) {
            reEditDAO = null;
        }

        if (databaseUtils != null) {
            databaseUtils = null;
        }

        if (customRatioArrayList != null) {
            customRatioArrayList.clear();
            customRatioArrayList = null;
        }

        // Only asks the runtime for a collection; it does not force one.
        System.gc();
    }

    /**
     * Paired with onDestroyView: each view is unhooked from this fragment as a listener or adapter
     * listener before its field is nulled, so a destroyed view no longer calls back into the
     * fragment. onCreateView and onViewCreated set the fields again if the view is rebuilt.
     */
    public final void clearViews() {

        if (listAllCustomRatio != null) {
            listAllCustomRatio.setAdapter(null);
            listAllCustomRatio = null;
        }

        if (customRatioAdapter != null) {
            customRatioAdapter.setAdapterListener(null);
            customRatioAdapter = null;
        }

        if (btnInstaSquare != null) {
            btnInstaSquare.setOnClickListener(null);
            btnInstaSquare = null;
        }

        if (btnPinterestPost != null) {
            btnPinterestPost.setOnClickListener(null);
            btnPinterestPost = null;
        }

        if (btnTwitterCover != null) {
            btnTwitterCover.setOnClickListener(null);
            btnTwitterCover = null;
        }

        if (btnTwitterPost != null) {
            btnTwitterPost.setOnClickListener(null);
            btnTwitterPost = null;
        }

        if (btnFacebookSquare != null) {
            btnFacebookSquare.setOnClickListener(null);
            btnFacebookSquare = null;
        }

        if (btnFacebookCover != null) {
            btnFacebookCover.setOnClickListener(null);
            btnFacebookCover = null;
        }

        if (btnCidematic != null) {
            btnCidematic.setOnClickListener(null);
            btnCidematic = null;
        }

        if (btnGooglePlusCover != null) {
            btnGooglePlusCover.setOnClickListener(null);
            btnGooglePlusCover = null;
        }

        if (btnLinkedInCover != null) {
            btnLinkedInCover.setOnClickListener(null);
            btnLinkedInCover = null;
        }

        if (btnCustom9_16 != null) {
            btnCustom9_16.setOnClickListener(null);
            btnCustom9_16 = null;
        }

        if (btnCustom5_4 != null) {
            btnCustom5_4.setOnClickListener(null);
            btnCustom5_4 = null;
        }

        if (btnCustom16_9 != null) {
            btnCustom16_9.setOnClickListener(null);
            btnCustom16_9 = null;
        }

        if (btnInstaPortrait != null) {
            btnInstaPortrait.setOnClickListener(null);
            btnInstaPortrait = null;
        }

        if (btnInstaStory != null) {
            btnInstaStory.setOnClickListener(null);
            btnInstaStory = null;
        }

        if (btnSnapChatGeoFilter != null) {
            btnSnapChatGeoFilter.setOnClickListener(null);
            btnSnapChatGeoFilter = null;
        }

        if (btnYoutubeThumbnail != null) {
            btnYoutubeThumbnail.setOnClickListener(null);
            btnYoutubeThumbnail = null;
        }

        if (btnLinkedInBgImage != null) {
            btnLinkedInBgImage.setOnClickListener(null);
            btnLinkedInBgImage = null;
        }

        if (btnCustom3_4 != null) {
            btnCustom3_4.setOnClickListener(null);
            btnCustom3_4 = null;
        }

        if (btnCustom1_2 != null) {
            btnCustom1_2.setOnClickListener(null);
            btnCustom1_2 = null;
        }

        if (btnCustom3_2 != null) {
            btnCustom3_2.setOnClickListener(null);
            btnCustom3_2 = null;
        }

        // Only set when isCustom_1_Land was true, so the null check covers both the disabled case
        // and a second call.
        if (btnCustom_1_Land != null) {
            btnCustom_1_Land.setOnClickListener(null);
            btnCustom_1_Land = null;
        }

        if (btnCustom_2_Port != null) {
            btnCustom_2_Port.setOnClickListener(null);
            btnCustom_2_Port = null;
        }

    }

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay even though it is empty.
     */
    public CustomRatioFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs here rather than in onCreateView, so the title is set once per fragment instance.
        setToolbarTitle(R.string.drawer_custom_ratio);

        // Must come before loadCustomRatios on the following lines, because that method parses the
        // asset with this Gson instance.
        gson = new Gson();
        databaseUtils = new ContentStore(baseActivity);
        reEditDAO = new DesignRepository(baseActivity);
        customRatioArrayList = loadCustomRatios();
        imageLoader = new ImageLoader(baseActivity);

        // Boolean.parseBoolean yields true only for the text "true" in any letter case; any other
        // resource value turns the extra button off.
        isCustom_1_Land = Boolean.parseBoolean(getString(R.string.is_custom_1_land_require));
        isCustom_2_Port = Boolean.parseBoolean(getString(R.string.is_custom_2_port_require));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The buttons are looked up here but get their images and listeners only in onViewCreated,
        // after the whole view exists.
        View view = inflater.inflate(R.layout.fragment_custom_ratio_new, container, false);
        btnCustom3_2 = view.findViewById(R.id.btnCustom_3_2);
        btnCustom1_2 = view.findViewById(R.id.btnCustom_1_2);
        btnCustom3_4 = view.findViewById(R.id.btnCustom_3_4);
        btnLinkedInBgImage = view.findViewById(R.id.btnLinkedInBgImage);
        btnYoutubeThumbnail = view.findViewById(R.id.btnYoutubeThumbnail);
        btnSnapChatGeoFilter = view.findViewById(R.id.btnSnapChatGeoFilter);
        btnInstaStory = view.findViewById(R.id.btnInstaStory);
        btnInstaPortrait = view.findViewById(R.id.btnInstaPortrait);
        btnCustom16_9 = view.findViewById(R.id.btnCustom_16_9);
        btnCustom9_16 = view.findViewById(R.id.btnCustom_9_16);
        btnCustom5_4 = view.findViewById(R.id.btnCustom_5_4);
        btnLinkedInCover = view.findViewById(R.id.btnLinkedInCover);
        btnGooglePlusCover = view.findViewById(R.id.btnGooglePlusCover);
        btnCidematic = view.findViewById(R.id.btnCidematic);
        btnFacebookCover = view.findViewById(R.id.btnFacebookCover);
        btnFacebookSquare = view.findViewById(R.id.btnFacebookSquare);
        btnTwitterPost = view.findViewById(R.id.btnTwitterPost);
        btnTwitterCover = view.findViewById(R.id.btnTwitterCover);
        btnPinterestPost = view.findViewById(R.id.btnPinterestPost);
        btnInstaSquare = view.findViewById(R.id.btnInstaSquare);

        // The optional buttons are looked up only when enabled, which keeps their fields null
        // otherwise.
        if (isCustom_1_Land)
            btnCustom_1_Land = view.findViewById(R.id.btnCustom_1_Land);

        if (isCustom_2_Port)
            btnCustom_2_Port = view.findViewById(R.id.btnCustom_2_Port);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Optional buttons are made visible in code, so their layout default is presumably hidden;
        // they get their image only when enabled.
        if (isCustom_1_Land) {
            btnCustom_1_Land.setVisibility(View.VISIBLE);
            imageLoader.loadDrawable(btnCustom_1_Land, R.drawable.ic_custom_1_land);
        }

        if (isCustom_2_Port) {
            btnCustom_2_Port.setVisibility(View.VISIBLE);
            imageLoader.loadDrawable(btnCustom_2_Port, R.drawable.ic_custom_2_port);
        }

        // The drawables ic_custom_1 to ic_custom_20 follow the same order as the list indices used
        // in onClick: ic_custom_N goes on the button that reads index N-1. For example,
        // btnInstaSquare shows ic_custom_1 and reads index 0.
        imageLoader.loadDrawable(btnInstaSquare, R.drawable.ic_custom_1);
        imageLoader.loadDrawable(btnInstaPortrait, R.drawable.ic_custom_2);
        imageLoader.loadDrawable(btnPinterestPost, R.drawable.ic_custom_3);
        imageLoader.loadDrawable(btnInstaStory, R.drawable.ic_custom_4);
        imageLoader.loadDrawable(btnTwitterCover, R.drawable.ic_custom_5);
        imageLoader.loadDrawable(btnTwitterPost, R.drawable.ic_custom_6);
        imageLoader.loadDrawable(btnSnapChatGeoFilter, R.drawable.ic_custom_7);
        imageLoader.loadDrawable(btnFacebookSquare, R.drawable.ic_custom_8);
        imageLoader.loadDrawable(btnFacebookCover, R.drawable.ic_custom_9);
        imageLoader.loadDrawable(btnCidematic, R.drawable.ic_custom_10);
        imageLoader.loadDrawable(btnYoutubeThumbnail, R.drawable.ic_custom_11);
        imageLoader.loadDrawable(btnGooglePlusCover, R.drawable.ic_custom_12);
        imageLoader.loadDrawable(btnLinkedInBgImage, R.drawable.ic_custom_13);
        imageLoader.loadDrawable(btnLinkedInCover, R.drawable.ic_custom_14);
        imageLoader.loadDrawable(btnCustom3_4, R.drawable.ic_custom_15);
        imageLoader.loadDrawable(btnCustom5_4, R.drawable.ic_custom_16);
        imageLoader.loadDrawable(btnCustom1_2, R.drawable.ic_custom_17);
        imageLoader.loadDrawable(btnCustom9_16, R.drawable.ic_custom_18);
        imageLoader.loadDrawable(btnCustom3_2, R.drawable.ic_custom_19);
        imageLoader.loadDrawable(btnCustom16_9, R.drawable.ic_custom_20);

        // Every button shares this fragment as its listener, and onClick tells them apart by view
        // id.
        btnCustom3_2.setOnClickListener(this);
        btnCustom1_2.setOnClickListener(this);
        btnCustom3_4.setOnClickListener(this);
        btnLinkedInBgImage.setOnClickListener(this);
        btnYoutubeThumbnail.setOnClickListener(this);
        btnSnapChatGeoFilter.setOnClickListener(this);
        btnInstaStory.setOnClickListener(this);
        btnInstaPortrait.setOnClickListener(this);
        btnCustom16_9.setOnClickListener(this);
        btnCustom9_16.setOnClickListener(this);
        btnCustom5_4.setOnClickListener(this);
        btnLinkedInCover.setOnClickListener(this);
        btnGooglePlusCover.setOnClickListener(this);
        btnCidematic.setOnClickListener(this);
        btnFacebookCover.setOnClickListener(this);
        btnFacebookSquare.setOnClickListener(this);
        btnTwitterPost.setOnClickListener(this);
        btnTwitterCover.setOnClickListener(this);
        btnPinterestPost.setOnClickListener(this);
        btnInstaSquare.setOnClickListener(this);

        if (isCustom_1_Land)
            btnCustom_1_Land.setOnClickListener(this);

        if (isCustom_2_Port)
            btnCustom_2_Port.setOnClickListener(this);
    }

    /**
     * Fragments get onDestroy before onDetach, so clearResources usually runs here first and the
     * call in onDetach finds everything already null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        clearResources();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        clearResources();
    }

    /**
     * Only the views are released here; the parsed list and helpers from onCreate stay, so a
     * rebuilt view can use them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        clearViews();
    }

    /**
     * AdapterListener callback that does nothing here; only the Object variant below acts.
     */
    @Override
    public void onItemClick(int position, String itemId) {

    }

    public void onItemClick(int position, Bundle sparseArray) {

    }

    /**
     * Builds the same blank Card as createCustomDesign, but from an adapter item. The item must be
     * a CustomRatio, or the cast fails. A null item does nothing.
     */
    @Override
    public void onItemClick(int position, Object item) {

        CustomRatio customRatio = (CustomRatio) item;
        if (customRatio != null) {

            Card card = new Card();
            // intValue drops any fraction, so a width of 1080.7 becomes 1080 before it is stored.
            card.setWidth(customRatio.getWidth().intValue());
            card.setHeight(customRatio.getHeight().intValue());
            card.setPreviewOriginall(false);
            card.setIsOffline(1);
            card.setIsFree(1);

            BackgroundJson backgroundJson = new BackgroundJson();
            // Fixed default background colour string shared with createCustomDesign; change both
            // if it moves.
            backgroundJson.setBackgroundColor("#afa8b8");
            card.setBackgroundJson(backgroundJson);

            FrameJson frameJson = new FrameJson();
            card.setFrameJson(frameJson);

            // Empty lists rather than nulls, so the stored JSON and the editor see empty layers
            // rather than missing ones.
            card.setTextJson(new ArrayList<>());
            card.setImageStickerJson(new ArrayList<>());
            card.setStickerJson(new ArrayList<>());

            saveDesignAndOpen(card);
        }
    }

    /**
     * Remaining listener callbacks that do nothing in this fragment.
     */
    @Override
    public void onItemClick(View view, int id) {

    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {

    }

    /**
     * Reads "custom_ratio.json" from the app assets and returns its customRatio list, which may be
     * null if the JSON lacks it; onClick checks for that null. The size log falls back to 0 in
     * that case.
     */
    public final ArrayList<CustomRatio> loadCustomRatios() {

        String jsonString = ImageSaver.readAssetFile(baseActivity, "custom_ratio.json");

        CustomRatioResponse categoryResponse = gson.fromJson(jsonString, CustomRatioResponse.class);
        Log.i(TAG, "getAllCategory() -> Offline list size: " +
                ((categoryResponse.getCustomRatio() != null) ? categoryResponse.getCustomRatio().size() : 0));

        return categoryResponse.getCustomRatio();
    }

    /**
     * Each preset button reads a fixed index of customRatioArrayList, so the asset must hold at
     * least 20 entries for all of them to work. Sizes go through intValue, so fractions are
     * dropped before they are widened back to float. For example, btnTwitterPost reads index 5 and
     * btnTwitterCover reads index 4. The two optional buttons skip the list and read their sizes
     * from string resources.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnInstaSquare:
                // Guards against the list being null, either after clearResources or when the
                // asset had no list, and against a null entry at that index.
                if (customRatioArrayList != null && customRatioArrayList.get(0) != null) {
                    createCustomDesign(customRatioArrayList.get(0).getWidth().intValue(), customRatioArrayList.get(0).getHeight().intValue());
                }
                break;

            case R.id.btnPinterestPost:
                if (customRatioArrayList != null && customRatioArrayList.get(2) != null) {
                    createCustomDesign(customRatioArrayList.get(2).getWidth().intValue(), customRatioArrayList.get(2).getHeight().intValue());
                }
                break;

            case R.id.btnInstaStory:
                if (customRatioArrayList != null && customRatioArrayList.get(3) != null) {
                    createCustomDesign(customRatioArrayList.get(3).getWidth().intValue(), customRatioArrayList.get(3).getHeight().intValue());
                }
                break;

            case R.id.btnInstaPortrait:
                if (customRatioArrayList != null && customRatioArrayList.get(1) != null) {
                    createCustomDesign(customRatioArrayList.get(1).getWidth().intValue(), customRatioArrayList.get(1).getHeight().intValue());
                }
                break;

            case R.id.btnTwitterPost:
                if (customRatioArrayList != null && customRatioArrayList.get(5) != null) {
                    createCustomDesign(customRatioArrayList.get(5).getWidth().intValue(), customRatioArrayList.get(5).getHeight().intValue());
                }
                break;

            case R.id.btnTwitterCover:
                if (customRatioArrayList != null && customRatioArrayList.get(4) != null) {
                    createCustomDesign(customRatioArrayList.get(4).getWidth().intValue(), customRatioArrayList.get(4).getHeight().intValue());
                }
                break;

            case R.id.btnSnapChatGeoFilter:
                if (customRatioArrayList != null && customRatioArrayList.get(6) != null) {
                    createCustomDesign(customRatioArrayList.get(6).getWidth().intValue(), customRatioArrayList.get(6).getHeight().intValue());
                }
                break;

            case R.id.btnFacebookSquare:
                if (customRatioArrayList != null && customRatioArrayList.get(7) != null) {
                    createCustomDesign(customRatioArrayList.get(7).getWidth().intValue(), customRatioArrayList.get(7).getHeight().intValue());
                }
                break;

            case R.id.btnFacebookCover:
                if (customRatioArrayList != null && customRatioArrayList.get(8) != null) {
                    createCustomDesign(customRatioArrayList.get(8).getWidth().intValue(), customRatioArrayList.get(8).getHeight().intValue());
                }
                break;

            case R.id.btnCidematic:
                if (customRatioArrayList != null && customRatioArrayList.get(9) != null) {
                    createCustomDesign(customRatioArrayList.get(9).getWidth().intValue(), customRatioArrayList.get(9).getHeight().intValue());
                }
                break;

            case R.id.btnYoutubeThumbnail:
                if (customRatioArrayList != null && customRatioArrayList.get(10) != null) {
                    createCustomDesign(customRatioArrayList.get(10).getWidth().intValue(), customRatioArrayList.get(10).getHeight().intValue());
                }
                break;

            case R.id.btnGooglePlusCover:
                if (customRatioArrayList != null && customRatioArrayList.get(11) != null) {
                    createCustomDesign(customRatioArrayList.get(11).getWidth().intValue(), customRatioArrayList.get(11).getHeight().intValue());
                }
                break;

            case R.id.btnLinkedInBgImage:
                if (customRatioArrayList != null && customRatioArrayList.get(12) != null) {
                    createCustomDesign(customRatioArrayList.get(12).getWidth().intValue(), customRatioArrayList.get(12).getHeight().intValue());
                }
                break;

            case R.id.btnLinkedInCover:
                if (customRatioArrayList != null && customRatioArrayList.get(13) != null) {
                    createCustomDesign(customRatioArrayList.get(13).getWidth().intValue(), customRatioArrayList.get(13).getHeight().intValue());
                }
                break;

            case R.id.btnCustom_3_4:
                if (customRatioArrayList != null && customRatioArrayList.get(14) != null) {
                    createCustomDesign(customRatioArrayList.get(14).getWidth().intValue(), customRatioArrayList.get(14).getHeight().intValue());
                }
                break;

            case R.id.btnCustom_5_4:
                if (customRatioArrayList != null && customRatioArrayList.get(15) != null) {
                    createCustomDesign(customRatioArrayList.get(15).getWidth().intValue(), customRatioArrayList.get(15).getHeight().intValue());
                }
                break;

            case R.id.btnCustom_1_2:
                if (customRatioArrayList != null && customRatioArrayList.get(16) != null) {
                    createCustomDesign(customRatioArrayList.get(16).getWidth().intValue(), customRatioArrayList.get(16).getHeight().intValue());
                }
                break;

            case R.id.btnCustom_9_16:
                if (customRatioArrayList != null && customRatioArrayList.get(17) != null) {
                    createCustomDesign(customRatioArrayList.get(17).getWidth().intValue(), customRatioArrayList.get(17).getHeight().intValue());
                }
                break;

            case R.id.btnCustom_3_2:
                if (customRatioArrayList != null && customRatioArrayList.get(18) != null) {
                    createCustomDesign(customRatioArrayList.get(18).getWidth().intValue(), customRatioArrayList.get(18).getHeight().intValue());
                }
                break;

            case R.id.btnCustom_16_9:
                if (customRatioArrayList != null && customRatioArrayList.get(19) != null) {
                    createCustomDesign(customRatioArrayList.get(19).getWidth().intValue(), customRatioArrayList.get(19).getHeight().intValue());
                }
                break;

            case R.id.btnCustom_1_Land:
                // Float.valueOf parses the string resources as decimals, so those resources must
                // contain plain numbers; unlike the preset buttons, any fraction is kept.
                createCustomDesign(Float.valueOf(getString(R.string.ic_custom_1_width)), Float.valueOf(getString(R.string.ic_custom_1_height)));
                break;

            case R.id.btnCustom_2_Port:
                createCustomDesign(Float.valueOf(getString(R.string.ic_custom_2_width)), Float.valueOf(getString(R.string.ic_custom_2_height)));
                break;
        }

    }

    /**
     * Builds a blank, free, offline Card of the given size, with the same default layers as
     * onItemClick(int, Object), and passes it to saveDesignAndOpen.
     */
    public final void createCustomDesign(float width, float height) {

        Card card = new Card();
        // The Card is not marked as showing an original preview, just like the adapter-built Card.
        card.setPreviewOriginall(false);
        card.setWidth(width);
        card.setHeight(height);
        card.setIsOffline(1);
        card.setIsFree(1);

        BackgroundJson backgroundJson = new BackgroundJson();
        backgroundJson.setBackgroundColor("#afa8b8");
        card.setBackgroundJson(backgroundJson);

        FrameJson frameJson = new FrameJson();
        card.setFrameJson(frameJson);

        card.setTextJson(new ArrayList<>());
        card.setImageStickerJson(new ArrayList<>());
        card.setStickerJson(new ArrayList<>());

        saveDesignAndOpen(card);
    }

    /**
     * Saves the Card as JSON and opens the editor only when saving gives a usable id. Nothing
     * happens after clearResources, because the helpers are null by then.
     */
    public final void saveDesignAndOpen(Card card) {

        if (databaseUtils != null && reEditDAO != null) {

            // Integer.valueOf turns whatever insertDesign returns into an int id.
            int reEditID = Integer.valueOf(reEditDAO.insertDesign(gson.toJson(card)));

            // -1 is treated as a failed insert, so the editor is not opened without a stored
            // record to edit.
            if (reEditID != -1) {
                openEditor(card, reEditID);
            }
        }
    }

    /**
     * Chooses the editor screen from the Card's shape and passes the Card, the stored id and a
     * custom-design flag inside one Bundle under "bundle". For example, 1080x1920 gives -840, so
     * orientation is 1; 1920x1080 gives 840, so it is 0; a square gives 0 and so counts as 1.
     */
    public final void openEditor(Card card, int reEditID) {

        if (card != null) {

            int orientation;

            // 1 when the design is not wider than it is tall, otherwise 0
            if ((card.getWidth() - card.getHeight()) <= 0) {
                orientation = 1;
            } else {
                orientation = 0;
            }

            Log.e(TAG, "Orientation : " + orientation);

            // Skips starting an activity when the host activity is no longer usable, for example
            // after it has finished.
            if (ActivityUtils.isActivityAlive(baseActivity)) {

                // When orientation equals AppConstants.PORTRAIT_ORIENTATION, EditorActivity opens;
                // any other value opens LandScapEditorActivity with the same extras.
                if (orientation == AppConstants.PORTRAIT_ORIENTATION) {
                    Intent intent = new Intent(baseActivity, EditorActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", orientation);
                    bundle.putInt("re_edit_id", reEditID);
                    bundle.putInt("is_custom_design", 1);
                    // The Card goes in as a Serializable, so the editor receives the same sizes
                    // and layers that were just saved under re_edit_id.
                    bundle.putSerializable("json_obj", card);
                    intent.putExtra("bundle", bundle);

                    startActivity(intent);

                } else {
                    // This branch uses the same keys as the first branch, so both editors read
                    // their extras the same way.
                    Intent intent = new Intent(baseActivity, LandScapEditorActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putInt("orientation", orientation);
                    bundle.putInt("re_edit_id", reEditID);
                    bundle.putInt("is_custom_design", 1);
                    bundle.putSerializable("json_obj", card);
                    intent.putExtra("bundle", bundle);

                    startActivity(intent);
                }
            }
        }
    }

}
