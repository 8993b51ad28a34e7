/*
 * Maps the ordinals of BackgroundTask.Status RUNNING and FINISHED to case numbers 1 and 2 for a
 * switch; other statuses stay 0.
 */
package unnamed;

public class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$BackgroundTask$Status = new int[BackgroundTask.Status.values().length];

    static {
        // A constant missing at runtime is skipped, leaving its slot at 0.
        try {
            $SwitchMap$unnamed$BackgroundTask$Status[BackgroundTask.Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$BackgroundTask$Status[BackgroundTask.Status.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
