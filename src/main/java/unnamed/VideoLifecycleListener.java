/*
 * Google Mobile Ads video lifecycle callback that holds an AdvertiseHandler but, when the video
 * ends, only runs the base-class behaviour.
 */
package unnamed;

import com.google.android.gms.ads.VideoController;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {

    public final AdvertiseHandler listener;

    public VideoLifecycleListener(AdvertiseHandler listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
