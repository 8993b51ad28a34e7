/*
 * Relays sticker view events to EditorFragment. Add, delete, flip, drag end, zoom end and replace
 * each run an editor operation with a numeric code and then refresh the UI. Selection records the
 * sticker, its type and a pending action and toggles the copy, eraser and text-style buttons. A
 * visible selected sticker then opens a menu with a bundle, while a hidden one clears the
 * selection.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class StickerEventListener implements StickerView.OnStickerOperationListener {
    public final EditorFragment editor;

    public StickerEventListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        Log.d("NEWEditorFragment", "onStickerAdded");
        // Operation 4 runs only when the editor allows adding; the refresh runs either way.
        if (EditorFragment.isStickerAddAllowed(editor)) EditorFragment.runOperation(editor, 4, sticker);
        EditorFragment.refreshUi(editor);
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        Log.d("NEWEditorFragment", "onStickerDeleted");
        // Deletion is operation 6, run unconditionally.
        EditorFragment.runOperation(editor, 6, sticker);
        EditorFragment.refreshUi(editor);
    }

    @Override
    public void onStickerDoubleTapped(Sticker sticker) {
        Log.d("NEWEditorFragment", "onDoubleTapped: double tap will be with two click");
        EditorFragment.refreshUi(editor);
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
        Log.d("NEWEditorFragment", "onStickerFlipped");
        // Flip, drag end and zoom end all share operation code 7.
        EditorFragment.runOperation(editor, 7, sticker);
        EditorFragment.refreshUi(editor);
    }

    @Override
    public void onStickerDragFinished(Sticker sticker) {
        Log.d("NEWEditorFragment", "onStickerDragFinished");
        EditorFragment.runOperation(editor, 7, sticker);
        EditorFragment.refreshUi(editor);
    }

    @Override
    public void onStickerZoomFinished(Sticker sticker) {
        Log.d("NEWEditorFragment", "onStickerZoomFinished");
        EditorFragment.runOperation(editor, 7, sticker);
        EditorFragment.refreshUi(editor);
    }

    @Override
    public void onStickerReplaced(Sticker sticker) {
        // Replacement is operation 5.
        EditorFragment.runOperation(editor, 5, sticker);
        EditorFragment.refreshUi(editor);
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        EditorFragment.setSelectedSticker(editor, sticker);
        EditorFragment.setSelectedType(editor, editor.logoType);
        // The copy and eraser buttons are enabled and text style disabled before the visibility
        // check, so they stay in that state even when a hidden sticker clears the selection below.
        EditorFragment.setPendingAction(editor, 1);
        EditorFragment.getCopyButton(editor).setEnabled(true);
        EditorFragment.getEraserButton(editor).setEnabled(true);
        EditorFragment.getBtnTextStyle(editor).setEnabled(false);
        Log.i("NEWEditorFragment", "onLogoStickerClicked: " + sticker.isVisible());
        if (sticker.isVisible()) {
            Bundle bundle = new Bundle();
            // The logo_sticker entry is added only when the image path is non-empty; otherwise the
            // menu gets an empty bundle.
            if (ActivityUtils.isNotNullOrEmpty(EditorFragment.getImagePath(editor))) {
                bundle.putSerializable("logo_sticker", EditorFragment.getLogoStickerView(editor).buildLogoStickerForEdit(sticker, EditorFragment.getHostActivity(editor)));
            }
            editor.showMenu(6, bundle);
            EditorFragment.refreshUi(editor);
        } else {
            // A hidden sticker opens no menu; the selection is cleared instead, with no UI
            // refresh.
            EditorFragment.clearSelection(editor);
        }
    }
}
