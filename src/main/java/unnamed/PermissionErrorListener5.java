/*
 * Dexter permission-request error listener holding a PickBackgroundFragment; it ignores every
 * reported error.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener5 implements PermissionRequestErrorListener {
    public final PickBackgroundFragment fragment;

    public PermissionErrorListener5(PickBackgroundFragment fragment) {

        this.fragment = fragment;
    }

    /**
     * Nothing runs on error, and the fragment field is never read.
     */
    @Override
    public void onError(DexterError error) {
    }
}
