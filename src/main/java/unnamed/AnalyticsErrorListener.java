/*
 * Volley error callback for requests made through AdsManager2; when a request fails, it only logs
 * the error message under the ads manager tag.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AnalyticsErrorListener implements Response.ErrorListener {

    public final  AdsManager2 adsManager;
    public AnalyticsErrorListener(AdsManager2 adsManager){
        this.adsManager = adsManager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ObAdsManager", "doGuestLoginRequest Response:" + error.getMessage());
    }

}
