/*
 * Waits for a delay that grows with the retry count, then fetches the Android parameters again
 * through ConfigBase with the callback from its RetryConfig.
 */
package unnamed;

public class AndroidParamsRetry implements Runnable {

	public final RetryConfig config;

	public AndroidParamsRetry(RetryConfig config) {
		this.config = config;
	}

	@Override
	public void run() {
		// 30 s plus 10 s per earlier retry, at most 90 s
		int newDelay = 30000 + (10000 * ConfigBase.getRetryCount());
		if (newDelay > 90000) {
			newDelay = 90000;
		}

		Logger.log(Logger.LogLevel.INFO, "Failed to get Android parameters, trying again in " + newDelay / 1000 + " seconds.");
		DeviceInfo.sleep(newDelay);
		// The count rises before the fetch, so the next failure waits 10 s longer. For example, a
		// count of 6 gives 90 s, and 7 or more stays capped at 90 s.
		ConfigBase.incrementRetryCount();
		ConfigBase.fetchParams(config.callback);
	}
}
