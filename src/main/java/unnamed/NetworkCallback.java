package unnamed;

import java.io.IOException;

public interface NetworkCallback {
    void onFailure(NetworkCall networkCall, IOException e);
    void onResponse(NetworkCall networkCall, ProtocolSettings protocolSettings);
}
