/*
 * Glide target used only to learn when an image has finished caching; the drawable itself is not
 * used. On success it logs and, if the EditActivity passes isActivityValidFor, passes true to its
 * cache counter update.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.activity.EditActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class EditorImageTarget extends SimpleTarget<Drawable> {

    // to maintain ref of the outer class
    public final EditActivity activity;

    public EditorImageTarget(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady( Drawable resource, Transition<? super Drawable> transition) {
        Log.i("EditActivity", "onResourceReady: 1");
        Log.i("EditActivity", "Cache Image Successfully.");

        if (EditActivity.isActivityValidFor(activity)){
            final EditActivity activity = this.activity;
            EditActivity.forwardUpdateCacheCounter(activity,true);
        }
    }
}
