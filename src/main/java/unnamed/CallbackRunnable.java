package unnamed;

/**
 * Runnable that passes an event and a message to {@link Dispatcher}.
 */
public final class CallbackRunnable implements Runnable {
    public final Event event;
    public final String message;

    public CallbackRunnable(Event event, String message) {
        this.event = event;
        this.message = message;
    }

    @Override
    public void run() {
        Dispatcher.dispatch(event, message);
    }

}
