/*
 * On a confirmed single tap in the editor, clears the editor's selection, resets selection on each
 * image, text and logo sticker view that holds stickers, and leaves layer mode if it is on.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class EditorGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final EditorFragment editor;

    public EditorGestureListener(EditorFragment editorFragment) {
        super();
        editor = editorFragment;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Log.e("NEWEditorFragment", "onSingleTapConfirmed()");
        EditorFragment.clearSelection(editor);
        // Each view is reset only when it holds at least one sticker, and the three checks are
        // independent of each other.
        if (EditorFragment.getImageStickerView(editor).getStickerCount() > 0) {
            EditorFragment.getImageStickerView(editor).resetSelection(true);

        }
        if (EditorFragment.getTextStickerView(editor).getStickerCount() > 0) {
            EditorFragment.getTextStickerView(editor).resetSelection(true);

        }
        if (EditorFragment.getLogoStickerView(editor).getStickerCount() > 0) {
            EditorFragment.getLogoStickerView(editor).resetSelection(true);
        }
        // Layer mode is only ever switched off here: the toggle runs only when the mode is already
        // set.
        boolean isLayerMode = EditorFragment.isLayerMode(editor);
        if (isLayerMode) {
            EditorFragment.setLayerMode(editor, !EditorFragment.isLayerMode(editor));
        }
        // Returning false reports the tap as not consumed to the GestureDetector.
        return false;
    }
}
