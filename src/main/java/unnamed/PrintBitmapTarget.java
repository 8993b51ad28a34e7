/*
 * Glide bitmap target that hands a loaded bitmap to the Android print framework. The print job is
 * named with the app name plus "_Print".
 */
package unnamed;

import android.graphics.Bitmap;

import com.bg.covermaker.R;
import com.ui.activity.ShareImgActivity;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import androidx.print.PrintHelper;

public class PrintBitmapTarget extends SimpleTarget<Bitmap> {

    public final ShareImgActivity activity;

    public PrintBitmapTarget(ShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Printing is skipped when no bitmap arrived or the activity is no longer alive, since
        // PrintHelper is built on that activity.
        if (resource != null && ActivityUtils.isActivityAlive(activity)) {
            PrintHelper printHelper = new PrintHelper(activity);
            // fit the image to the page
            printHelper.setScaleMode(1);
            printHelper.printBitmap(activity.getString(R.string.app_name) + "_Print", resource);
        }
    }

}
