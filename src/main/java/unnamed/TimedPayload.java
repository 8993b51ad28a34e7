/*
 * Payload with final fields that pairs an ActionPayload with a time and a source; the two getters
 * return the stored time and payload as given.
 */
package unnamed;

public final class TimedPayload extends BasePayload {
    public final Source source;
    public final long time;
    public final ActionPayload payload;

    public TimedPayload(Source source, long time, ActionPayload payload) {
        this.source = source;
        this.time = time;
        this.payload = payload;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public ActionPayload getPayload() {
        return payload;
    }
}
