/*
 * Computes retry delays that grow geometrically: the initial delay multiplied by multiplier raised
 * to the try number.
 */
package unnamed;

public class ExponentialBackoff implements DelayProvider {

    public final long initialDelay;
    public final int multiplier;

    public ExponentialBackoff(long initialDelay, int multiplier) {
        this.initialDelay = initialDelay;
        this.multiplier = multiplier;
    }

    @Override
    public long getDelayMillis(int nthTry) {

        double delay = this.initialDelay;
        // Example: initialDelay 1000, multiplier 2, nthTry 3 gives 1000 * 8 = 8000 ms, and nthTry
        // 0 returns initialDelay itself.
        return (long) (delay * Math.pow(this.multiplier, nthTry));
    }
}
