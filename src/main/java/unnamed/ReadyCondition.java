package unnamed;

public interface ReadyCondition {
	/**
	 * Checks for readiness.
	 *
	 * @return true if ready.
	 */
	boolean isReady();
}
