package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class LoadErrorCallback extends SimpleTarget<Bitmap> {
    public final EraserFragment fragment;

    public LoadErrorCallback(final EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition) {
        Log.i("EraserFragment", "onResourceReady 2 ");
        // Every throwable is caught and printed, so nothing here propagates back into Glide.
        try {
            EraserFragment.setPendingReload(this.fragment, true);
            EraserFragment.hideProgressBarFor(this.fragment);
            if (resource != null && !resource.isRecycled()) {
                // The old source reference is cleared before the new bitmap is set.
                EraserFragment.setSourceBitmap(this.fragment, null);
                EraserFragment.setSourceBitmap(this.fragment, Bitmap.createBitmap(resource));
                EraserFragment.reloadIfPendingFor(this.fragment);
            } else {
                Log.i("EraserFragment", "isRecycled : " + resource.isRecycled());
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }
    }
}
