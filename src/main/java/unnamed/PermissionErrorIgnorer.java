/*
 * Receives Dexter permission-request errors for an EditorFragment and discards them, so no error
 * reaches the user or triggers another request.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorIgnorer implements PermissionRequestErrorListener {
   public final EditorFragment owner;

   public PermissionErrorIgnorer(EditorFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onError(DexterError error) {
      // permission request errors are ignored
   }
}
