/*
 * Volley error handler for the edit screen's guest login request. It logs the error message and,
 * when the activity reference is set, passes the error and activity to the error formatter.
 */
package unnamed;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ui.activity.EditActivity;

public class EditErrorListener implements Response.ErrorListener {
    public final EditActivity activity;

    public EditErrorListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        Log.e("EditActivity", "doGuestLoginRequest Response:" + error.getMessage());
        if (this.activity != null) {
            ErrorFormatter.getErrorMessage(error, this.activity);
        }
    }
}
