/*
 * Error handler for a sync login request. It shows the formatted error as a long toast only when
 * the owner's context is still alive. In every case it then sets the sync state to 0.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SyncErrorListener3 implements Response.ErrorListener {

    public final SyncOwner sync;

    public SyncErrorListener3(SyncOwner sync) {
        this.sync = sync;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Sync", "doGuestLoginRequest Response:" + error.getMessage());
        Context context = SyncOwner.getContext(sync);
        if (ActivityUtils.isActivityAlive(context)) {
            Toast.makeText(context, ErrorFormatter.getErrorMessage(error, context), Toast.LENGTH_LONG).show();
        }
        // Outside the liveness check, so the state is reset even when no toast is shown.
        sync.setSyncState(0);
    }
}
