/*
 * Runnable that forwards its key and AnalyticsEvent to the BillingManager's listener when run,
 * doing nothing if no listener is set.
 */
package unnamed;

public class NotifyTask implements Runnable {

    public final String key;
    public final AnalyticsEvent event;
    public final BillingManager owner;

    public NotifyTask(BillingManager owner, String key, AnalyticsEvent event) {
        this.owner = owner;
        this.key = key;
        this.event = event;
    }

    @Override
    public void run() {
        if (BillingManager.getListener(owner) == null) return;
        BillingManager.getListener(owner).onEvent(key, event);
    }
}
