package unnamed;

import android.app.Activity;

/*
 * Picks one or more images from the device gallery (request 3111), for My Art.
 */
public class ImagePicker extends ImagePickerHandler {
    public ImagePicker(Activity activity) {
        super(activity, 3111);
    }

    public void allowMultiple() {
        multiple = true;
    }
}
