/*
 * Broadcast receiver that calls its callback's onReceived for every broadcast it gets and ignores
 * the context and intent. Which broadcasts arrive depends on how it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverDelegate extends BroadcastReceiver {

    public final ReceiverHost.ReceiverCallback callback;

    public ReceiverDelegate(ReceiverHost.ReceiverCallback receiverCallback) {
        callback = receiverCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onReceived();
    }
}
