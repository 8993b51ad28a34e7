/*
 * Runnable whose every run calls Logger.runPending and which keeps no state of its own.
 */
package unnamed;

public final class StaticTaskRunner implements Runnable {
    @Override
    public void run() {
        Logger.runPending();
    }
}
