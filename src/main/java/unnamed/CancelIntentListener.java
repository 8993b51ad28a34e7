/*
 * When a dialog is cancelled, for example by back press or an outside touch if the dialog allows
 * it, passes the stored intent and the host's context to IntentHelper.cancel.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

public class CancelIntentListener implements DialogInterface.OnCancelListener {

    public final CancelHost host;

    public final Intent intent;

    public CancelIntentListener(CancelHost cancelHost, Intent intent) {
        host = cancelHost;
        this.intent = intent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        IntentHelper.cancel(host.context, intent);
    }
}
