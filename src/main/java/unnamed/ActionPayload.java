package unnamed;

/**
 * The action that a TimedPayload carries; TimedPayload only passes it on.
 */
public class ActionPayload {
}
