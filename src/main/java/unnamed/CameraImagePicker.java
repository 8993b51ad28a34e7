/*
 * Image picker using request code 4222, whose fetchSafely wraps fetch so a ReadException is
 * printed, passed to the error listener if one is set, and turned into null.
 */
package unnamed;

import android.app.Activity;

public class CameraImagePicker extends ImagePickerHandler {
    public CameraImagePicker(Activity activity) {
        super(activity, 4222);
    }

    public String fetchSafely() {
        try {
            return fetch();
        } catch (ReadException e) {
            e.printStackTrace();
            PickerCallback listener = this.errorListener;
            if (listener != null) {
                listener.onError(e.getMessage());
                return null;
            }
            return null;
        }
    }
}
