package unnamed;

import android.graphics.Bitmap;

public class BitmapPrintTarget extends ImageTarget<Bitmap> {

    public final MyDesignFragment owner;

    public BitmapPrintTarget(final MyDesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (resource != null && AppUtils.isActivityAlive(owner.hostActivity)) {
            PrintHelper photoPrinter = new PrintHelper(owner.hostActivity);
            photoPrinter.setScaleMode(1);
            photoPrinter.printBitmap(owner.getString(com.bg.covermaker.R.string.app_name) + "_Print", resource);
        }
    }
}
