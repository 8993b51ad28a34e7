/*
 * Receives a bitmap loaded by Glide and, when the bitmap is present and the host activity is still
 * alive, hands it to the system print flow under a job name built from the app name plus "_Print".
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.print.PrintHelper;

public class BitmapPrintTarget extends SimpleTarget<Bitmap> {

    public final MyDesignFragment owner;

    public BitmapPrintTarget(final MyDesignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (resource != null && ActivityUtils.isActivityAlive(owner.hostActivity)) {
            PrintHelper photoPrinter = new PrintHelper(owner.hostActivity);
            // Mode 1 is PrintHelper.SCALE_MODE_FIT, which fits the whole image on the page without
            // cropping.
            photoPrinter.setScaleMode(1);
            photoPrinter.printBitmap(owner.getString(com.bg.covermaker.R.string.app_name) + "_Print", resource);
        }
    }
}
