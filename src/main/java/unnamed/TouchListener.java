/*
 * Touch handler for the editor. On press, it marks the editor dirty and shows the panel, but only
 * when the card image has a non-empty sample image. On release, it hides the panel whatever the
 * earlier state.
 */
package unnamed;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    public final EditorFragment editor;

    public TouchListener(EditorFragment editorFragment) {
        editor = editorFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            try {
                // All three checks guard the dereferences that follow. Anything thrown here is
                // caught, so a bad card state only skips the press handling.
                if (EditorFragment.getCardImage(editor) != null && EditorFragment.getCardImage(editor).getSampleImg() != null
                        && EditorFragment.getCardImage(editor).getSampleImg().length() > 0) {
                    EditorFragment.setDirty(editor, true);
                    EditorFragment.setPanelVisible(editor, true);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            Log.i("NEWEditorFragment", "setOnTouchListener() -> isBtnLongClick:" + EditorFragment.isStickersLoaded(editor));
            EditorFragment.setPanelVisible(editor, false);
        }
        // Returning true consumes every event. This is what makes the view deliver ACTION_UP after
        // ACTION_DOWN, and it also stops the view's own click handling from running.
        return true;
    }
}
