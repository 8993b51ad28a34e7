package unnamed;

/**
 * A payload stamped with a time, as TimedPayload provides it.
 */
public abstract class BasePayload {
    public abstract long getTime();

    public abstract ActionPayload getPayload();
}
