package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

public class CacheImageTarget extends ImageTarget<Drawable> {
    public final SampleImageListFragment2 host;

    public CacheImageTarget(SampleImageListFragment2 host) {
        super();
        this.host = host;
    }

    @Override
    public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {
        Log.i(SampleImageListFragment2.TAG, "Cache Image Successfully.");
    }
}
