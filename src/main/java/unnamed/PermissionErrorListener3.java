/*
 * Receives Dexter permission-request errors for a PermissionFragment; onError takes no action, so
 * no error reaches the fragment through this listener.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener3 implements PermissionRequestErrorListener {
    public final PermissionFragment owner;

    public PermissionErrorListener3(PermissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(DexterError error) {

    }
}
