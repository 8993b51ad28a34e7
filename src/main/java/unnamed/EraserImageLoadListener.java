package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

public class EraserImageLoadListener implements wr<Bitmap> {
    public final EraserFragment fragment;

    public EraserImageLoadListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Bitmap> target, boolean isFirstResource) {
        Log.i("EraserFragment", "onLoadFailed");
        EraserFragment.triggerLoadEditBitmap(fragment, false);
        EraserFragment.hideProgressBarFor(fragment);
        return false;
    }

    @Override
    public boolean a(Bitmap resource, Object model, Jr<Bitmap> target, en dataSource, boolean isFirstResource) {
        Log.i("EraserFragment", "onResourceReady 1 ");
        EraserFragment.hideProgressBarFor(fragment);
        return false;
    }
}
