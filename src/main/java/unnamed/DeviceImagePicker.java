package unnamed;

import android.app.Activity;

/*
 * Picks images from the device gallery (request 3111), the gallery counterpart of
 * CameraImagePicker.
 */
public class DeviceImagePicker extends ImagePickerHandler {
    public DeviceImagePicker(Activity activity) {
        super(activity, 3111);
    }
}
