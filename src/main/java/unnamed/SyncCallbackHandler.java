/*
 * Sync service listener that saves the result, marks sync as done, ends the sync and then calls
 * the caller's completion callback, in that order.
 */
package unnamed;

public class SyncCallbackHandler implements ServiceCallbacks.Listener {

    public final SyncHelper.Callback callback;

    public SyncCallbackHandler(SyncHelper.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void onResult(ServiceCallbacks.Result responseStatus) {
        // A null result skips saving, but the sync is still marked done and the callback still
        // runs.
        if (responseStatus != null) {
            SyncStore.saveResult(responseStatus);
        }

        SyncStore.setSyncDone(true);

        SyncHelper.finishSync();

        // sync finished, hand control back to the caller
        callback.onComplete();
    }

    @Override
    public ServiceCallbacks.Type getType() {
        // Identifies this listener as the sync service's handler.
        return ServiceCallbacks.Type.SYNC_SERVICE;
    }
}
