package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

/*
 * Opens the photo picker (PhotoPickerActivity) for a result. init() sets the look of the gallery
 * screens; with() starts a request from an activity, which carries the card whose photo slots
 * are filled, how many photos may be picked, the selection mode and the design's re-edit id.
 */
public class GalleryLauncher {
    public static GalleryConfig config;

    public final Activity activity;
    public int selectedPosition = -1;
    public int maxSelection = 1;
    public int galleryType;
    public int selectionMode = 1;
    public Card card;
    public int reEditId = -1;

    public GalleryLauncher(Activity activity) {
        this.activity = activity;
    }

    public static void init(GalleryConfig galleryConfig) {
        config = galleryConfig;
    }

    public static GalleryConfig getConfig() {
        return config;
    }

    public static GalleryLauncher with(Activity activity) {
        return new GalleryLauncher(activity);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setMaxSelection(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    public void setGalleryType(int galleryType) {
        this.galleryType = galleryType;
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setReEditId(int reEditId) {
        this.reEditId = reEditId;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("PARAM_MODE", selectionMode);
        intent.putExtra("PARAM_MAX_COUNT", maxSelection);
        intent.putExtra("PARAM_GALLERY_TYPE", galleryType);
        intent.putExtra("PARAM_SELECTED_POSITION", selectedPosition);
        intent.putExtra("selected_json_obj", card);
        intent.putExtra("re_edit_id", reEditId);
        activity.startActivityForResult(intent, requestCode);
    }
}
