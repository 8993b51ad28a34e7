package unnamed;

/**
 * Holder of the callback that ReceiverDelegate calls when its broadcast arrives.
 */
public interface ReceiverHost {

    interface ReceiverCallback {
        void onReceived();
    }
}
