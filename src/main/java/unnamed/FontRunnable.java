/*
 * When run, hands its payload to the shared Logger instance's handler on whatever thread runs it.
 */
package unnamed;

public final class FontRunnable implements Runnable {

    public final FontPayload payload;

    public FontRunnable(final FontPayload pl) {
        this.payload = pl;
    }

    @Override
    public void run() {
        Logger.instance.handler.log(payload);
    }
}
