/*
 * Sends every touch on a view to the given gesture listener's single-tap handler and logs each
 * call, then returns false so the touch is not consumed.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class EditorTouchListener implements View.OnTouchListener {
    public final EditorFragment editor;
    public final GestureDetector.SimpleOnGestureListener gestureListener;

    public EditorTouchListener(EditorFragment editor, GestureDetector.SimpleOnGestureListener gestureListener) {
        this.editor = editor;
        this.gestureListener = gestureListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("NEWEditorFragment", "onTouch()");
        // Called directly rather than through a GestureDetector, so every event is passed whatever
        // its action, whether down, move or up.
        gestureListener.onSingleTapConfirmed(event);

        return false;
    }
}
