/*
 * Runs a config load, passing whether Logger is not yet loaded, and records a successful load in
 * Logger before passing the result to the queued listeners.
 */
package unnamed;

import java.util.Iterator;

public final class PendingCallbacksRunner implements Runnable {
    @Override
    public void run() {
        AppConfig3.Result result = ConfigLoader.load(!Logger.isLoaded());
        if (result.success) {
            Logger.setLoaded(true);
        }

        // Hand the result to every waiting listener, then forget them.
        synchronized (Logger.getPendingListeners()) {
            Iterator iterator = Logger.getPendingListeners().iterator();

            while (iterator.hasNext()) {
                Logger.ResultListener listener = (Logger.ResultListener) iterator.next();
                // Listeners receive null instead of the data when it is null or its string form is
                // "{}".
                listener.onResult(result.data != null && !result.data.toString().equals("{}") ? result.data : null);
            }

            Logger.getPendingListeners().clear();
        }
    }
}
