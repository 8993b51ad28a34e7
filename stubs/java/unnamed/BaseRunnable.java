// Stand-in for Fabric's BackgroundPriorityRunnable (Fabric is on no registry here), the base the copied
// Fabric tasks extend under the name BaseRunnable: run() hands over to the subclass's onRun().
package unnamed;

public abstract class BaseRunnable implements Runnable {
    @Override
    public final void run() {
        onRun();
    }

    public abstract void onRun();
}
