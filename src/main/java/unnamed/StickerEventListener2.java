/*
 * Relays sticker events from the editor's sticker view to the editor fragment. Selection updates
 * the fragment's selection state, toolbar buttons and menu. Drag, flip, zoom, add, replace and
 * delete each pass the sticker to runOperation with a code: 3 for drag, flip and zoom, 0 for add,
 * 1 for replace and 2 for delete. Double taps are only logged.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class StickerEventListener2 implements StickerView.OnStickerOperationListener {
    public final EditorFragment owner;

    public StickerEventListener2(EditorFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onStickerSelected(Sticker _sticker) {
        // Stores the sticker and the fragment's current imageType as the selection, and resets the
        // pending action to 0 before the buttons and menu 2 are updated.
        EditorFragment.setSelectedSticker(owner, _sticker);
        EditorFragment.setSelectedType(owner, owner.imageType);
        EditorFragment.setPendingAction(owner, 0);
        owner.copyButton.setActivated(true);
        // Copy and text style become active for a selected sticker, while the eraser button is
        // switched off.
        owner.btnTextStyle.setActivated(true);
        owner.btnEraser.setActivated(false);
        owner.showMenu(2, (Bundle) null);
        Log.d("NEWEditorFragment", "onImageStickerClicked");
    }

    @Override
    public void onStickerDragFinished(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerDragFinished");
        EditorFragment.runOperation(owner, 3, _sticker);
    }

    @Override
    public void onStickerFlipped(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerFlipped");
        EditorFragment.runOperation(owner, 3, _sticker);
    }

    @Override
    public void onStickerDoubleTapped(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onDoubleTapped: double tap will be with two click");
    }

    @Override
    public void onStickerZoomFinished(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerZoomFinished");
        EditorFragment.runOperation(owner, 3, _sticker);
    }

    @Override
    public void onStickerAdded(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerAdded");
        // The add is passed on only when the fragment allows adding new stickers; otherwise it is
        // just logged.
        if (EditorFragment.isAddNewEnabled(owner)) {
            EditorFragment.runOperation(owner, 0, _sticker);
        } else {
            Log.i("NEWEditorFragment", " addNewByMenual " + EditorFragment.isAddNewEnabled(owner));
        }
    }

    @Override
    public void onStickerReplaced(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerReplace");
        // Replacement uses its own code, 1, rather than the add or edit codes.
        EditorFragment.runOperation(owner, 1, _sticker);
    }

    @Override
    public void onStickerDeleted(Sticker _sticker) {
        Log.d("NEWEditorFragment", "onImageStickerDeleted");
        EditorFragment.runOperation(owner, 2, _sticker);
    }
}
