/*
 * Glide target whose only action on a finished load is a log line under the fragment's tag. The
 * loaded drawable is neither displayed nor kept by this class.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class CacheImageTarget extends SimpleTarget<Drawable> {
    public final SampleImageListFragment2 host;

    public CacheImageTarget(SampleImageListFragment2 host) {
        super();
        this.host = host;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Log.i(SampleImageListFragment2.TAG, "Cache Image Successfully.");
    }
}
