/*
 * Abstract set of hooks for a shared-element transition. Subclasses capture a view into a
 * Parcelable snapshot, rebuild a view from that snapshot, hide views, and remap or restore the
 * pairing of names to shared views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class SharedElementTransition {

    public SharedElementTransition(){}

    public abstract void prepareTransition(List<String> names, List<View> views, final SharedElementListener listener);

    public abstract Parcelable captureSharedElement(View view, Matrix matrix, RectF bounds);

    public abstract View createSnapshotView(Context context, Parcelable snapshot);

    public abstract void hideViews(List<View> views);


    public abstract void overrideSharedElementNames(List<String> names, List<View> views, List<View> sharedViews);

    public abstract void mapSharedElements(List<String> names, Map<String, View> sharedElements);

    public abstract void restoreSharedElements(List<String> names, List<View> views, List<View> sharedViews);

    /**
     * Declares no methods, so it serves only as a type for the listener passed to
     * prepareTransition.
     */
    public interface SharedElementListener {}
}
