package unnamed;

import android.graphics.Bitmap;

import com.bg.covermaker.R;
import com.ui.activity.ShareImgActivity;

public class PrintBitmapTarget extends Hr<Bitmap> {

    public final ShareImgActivity activity;

    public PrintBitmapTarget(ShareImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bitmap resource, Or<? super Bitmap> transition) {
        if (resource != null && ActivityUtils.isActivityValid(activity)) {
            Ki printHelper = new Ki(activity);
            // fit the image to the page
            printHelper.a(1);
            printHelper.a(activity.getString(R.string.app_name) + "_Print", resource);
        }
    }

}
