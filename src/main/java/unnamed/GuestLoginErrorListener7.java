/*
 * Volley error listener for a guest login started by PurchaseFragment. It logs the error and, only
 * while the host activity is alive and the fragment is attached, formats the error for that
 * activity and calls retryLogin.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class GuestLoginErrorListener7 implements Response.ErrorListener {
  public final PurchaseFragment fragment;
  
  public GuestLoginErrorListener7(PurchaseFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onErrorResponse(VolleyError error) {
    Log.e("StickerFragment", "doGuestLoginRequest Response:" + error.getMessage());
    if (ActivityUtils.isActivityAlive(PurchaseFragment.getHostActivity(this.fragment)) && this.fragment.isAdded()) {
      ErrorFormatter.getErrorMessage(error, PurchaseFragment.getHostActivity(this.fragment));
      PurchaseFragment.retryLogin(this.fragment);
    } 
  }
}
