/*
 * Dexter permission error listener tied to the eraser fragment; a DexterError reported during a
 * request leads to no action here.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener4 implements PermissionRequestErrorListener {
    public final EraserFragment fragment;

    public PermissionErrorListener4(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(DexterError error) {

    }
}
