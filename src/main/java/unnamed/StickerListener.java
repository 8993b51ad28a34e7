/*
 * Bridges StickerView events to EditorFragment, using its static helpers. Selecting a sticker
 * makes it current, switches the tool panels to text mode and opens menu 3 with the sticker's
 * data. Drag, flip, zoom, add, replace and delete each pass the sticker to runOperation with a
 * numeric code. Double-tapping a text sticker opens the text dialog.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class StickerListener implements StickerView.OnStickerOperationListener {

    public final EditorFragment fragment;

    public StickerListener(EditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStickerSelected(Sticker iconSticker) {
        EditorFragment.setCurrentSticker(fragment, iconSticker);
        EditorFragment.setActiveView(fragment, EditorFragment.getActiveView(fragment));
        Log.d("NEWEditorFragment", "onTextStickerClicked");
        Log.i("NEWEditorFragment", "Sticker ID : " + iconSticker.getId());

        // Text option and text tool panels are turned on and the sticker tools panel is turned
        // off, so only text editing stays active.
        EditorFragment.getTextOptionsLayout(fragment).setActivated(true);
        EditorFragment.getTextToolsLayout(fragment).setActivated(true);
        EditorFragment.getStickerToolsLayout(fragment).setActivated(false);

        // The cast assumes every selected sticker is a TextStickerDrawable. Any other Sticker type
        // throws ClassCastException here, whereas onStickerDoubleTapped checks first.
        TextStickerJson txtStickerObj = ((TextStickerDrawable) iconSticker).toStickerDataWithId();
        Bundle extras = new Bundle();
        extras.putSerializable("text_sticker", txtStickerObj);

        // The menu receives the sticker's data, serialized under the key text_sticker.
        fragment.showMenu(3, extras);
        Log.d("NEWEditorFragment", "onStickerClicked");
    }

    @Override
    public void onStickerDragFinished(Sticker iconSticker) {
        Log.d("NEWEditorFragment", "onTextStickerDragFinished");
        // Drag, flip and zoom all report code 11. Add uses 8, replace uses 9 and delete uses 10.
        EditorFragment.runOperation(fragment, 11, iconSticker);
    }

    @Override
    public void onStickerFlipped(Sticker iconSticker) {
        Log.d("NEWEditorFragment", "onTextStickerFlipped");
        EditorFragment.runOperation(fragment, 11, iconSticker);

    }

    @Override
    public void onStickerDoubleTapped(Sticker iconSticker) {
        Log.d("NEWEditorFragment", "onDoubleTapped: double tap will be with two click");
        if (iconSticker instanceof TextStickerDrawable) {
            // Only text stickers open the dialog, with their type name and the flag true.
            EditorFragment.showTextDialog(fragment, iconSticker.getTypeName(), true);
        }
    }

    @Override
    public void onStickerZoomFinished(Sticker icon) {
        Log.d("NEWEditorFragment", "onTextStickerZoomFinished");
        EditorFragment.runOperation(fragment, 11, icon);
    }

    @Override
    public void onStickerAdded(Sticker iconSticker) {
        Log.d("NEWEditorFragment", "onTextStickerAdded");

        if (EditorFragment.isRecordingEnabled(fragment)) {
            // An add is passed on only while recording is enabled, unlike the other operations.
            EditorFragment.runOperation(fragment, 8, iconSticker);
        }
    }


    @Override
    public void onStickerReplaced(Sticker iconSticker) {
        Log.d("NEWEditorFragment", "onTextStickerReplace");
        EditorFragment.runOperation(fragment, 9, iconSticker);
    }

    @Override
    public void onStickerDeleted(Sticker iconSticker) {
        Log.d("NEWEditorFragment", "onTextStickerDeleted");
        EditorFragment.runOperation(fragment, 10, iconSticker);
    }
}
