package unnamed;

/**
 * Provides a delay period in ms.
 */
public interface DelayProvider {

    /**
     * Gets a delay in milliseconds
     *
     * @param attempt - The attempt number of this attempt
     * @return the amount of delay before this attempt should be run.
     */
    long getDelayMillis(int attempt);

}
