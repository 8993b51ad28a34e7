/*
 * Receives a downloaded design for EditActivity. When the activity is alive and the response
 * carries data, it marks the data as not offline, stores it as the activity's design JSON and then
 * starts loading its fonts.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.ui.activity.EditActivity;

public class DesignResponseListener implements Response.Listener<DesignResponse> {

    public final EditActivity activity;

    public DesignResponseListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(DesignResponse response) {
        if (!ActivityUtils.isActivityAlive(activity))
            return;

        if (response.getData() != null) {
            Log.i("EditActivity", "Data:" + response.getData());
            response.getData().setIsOffline(0);
            // Fonts are requested only after the design is stored. When data is null, the method
            // only logs an error.
            EditActivity.setDesignJson(activity, response.getData());
            EditActivity.downloadFontFamilyFor(activity);
        } else {
            Log.e("EditActivity", "Json data not found.");
        }
    }

}
