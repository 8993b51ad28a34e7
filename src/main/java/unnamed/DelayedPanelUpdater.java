/*
 * Runnable that applies the panel invalidations the delegate has deferred. Flag bit 1 invalidates
 * panel 0, and bit 4096 invalidates panel 108.
 */
package unnamed;

public class DelayedPanelUpdater implements Runnable {
    public final CompatDelegate host;

    public DelayedPanelUpdater(CompatDelegate host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public void run() {
        if ((this.host.invalidatePanelFeatures & 1) != 0) {
            this.host.invalidatePanel(0);
        }
        if ((this.host.invalidatePanelFeatures & 4096) != 0) {
            this.host.invalidatePanel(108);
        }
        // Resetting both fields afterwards means a later request starts again from an empty flag
        // set.
        this.host.invalidatePanelPosted = false;
        this.host.invalidatePanelFeatures = 0;
    }
}
