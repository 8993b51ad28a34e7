/*
 * Callback pair for an OkHttp call: one method for an I/O failure and one for a received response.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public interface NetworkCallback {
    void onFailure(Call networkCall, IOException e);
    void onResponse(Call networkCall, Response protocolSettings);
}
