/*
 * Volley success listener for analytics requests that only writes the received response to the
 * info log.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;

public class AnalyticsSuccessListener implements Response.Listener<AnalyticsResponse> {

    public final AdsManager2 adsManager;


    public AnalyticsSuccessListener(AdsManager2 adsManager) {
        this.adsManager = adsManager;
    }


    @Override
    public void onResponse(AnalyticsResponse analyticsResponse) {
        Log.i("ObAdsManager", "onResponse: "+analyticsResponse);
    }
}
