/*
 * Gesture callbacks for GestureView. On a down event and on a single tap, the view handles the
 * event first, then the view's gesture listener is notified if one is set.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureView owner;

    public TapGestureListener(GestureView view) {
        owner = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        owner.handleDown();
        if (GestureView.getGestureListener(owner) != null) {
            GestureView.getGestureListener(owner).onViewDown();
        }
        // The base class result is returned unchanged.
        return super.onDown(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        owner.handleSingleTapUp();
        if (GestureView.getGestureListener(owner) != null) {
            GestureView.getGestureListener(owner).onViewSingleTapUp();
        }
        return super.onSingleTapUp(e);
    }
}
