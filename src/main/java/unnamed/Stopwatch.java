/*
 * Measures one timed span and logs it verbosely under the given tag. Timing runs only if verbose
 * logging for that tag was enabled when the stopwatch was built. Call start before stop; repeated
 * stops after one start log only once. Both methods are synchronized, so one instance can be
 * shared across threads.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * A simple stopwatch class to measure elapsed time.
 */
public class Stopwatch {
    public final String name;
    public final String tag;
    public final boolean disabled;
    public long startTime;
    public long elapsedTime;

    public Stopwatch(String name, String tag) {
        this.name = name;
        this.tag = tag;
        // Fixed at construction: enabling verbose logging for the tag later does not turn timing
        // on.
        this.disabled = !Log.isLoggable(tag, Log.VERBOSE);
    }

    public final void logElapsed() {
        Log.v(tag, name + ": " + elapsedTime + "ms");
    }

    public synchronized void start() {
        if (disabled) {
            return;
        }
        // elapsedRealtime is monotonic and keeps counting through deep sleep.
        startTime = SystemClock.elapsedRealtime();
        elapsedTime = 0;
    }

    public synchronized void stop() {
        if (disabled) {
            return;
        }
        // A nonzero elapsedTime means this run has already been stopped, so extra stops are
        // ignored. A span that measured 0 ms leaves the value 0, so a later stop measures again
        // from the same start.
        if (elapsedTime != 0) {
            return;
        }
        elapsedTime = SystemClock.elapsedRealtime() - startTime;
        logElapsed();
    }
}
