/*
 * Dexter permission-request error listener tied to a MyArtFragment; onError has an empty body, so
 * reported errors cause no action.
 */
package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener2 implements PermissionRequestErrorListener {
  public final MyArtFragment fragment;
  
  public PermissionErrorListener2(MyArtFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onError(DexterError error) {}
}
