package unnamed;

/**
 * Holds the current attempt count together with its backoff and policy,
 * and creates the reset and the next state.
 */
public class RetryState {

    public final DelayProvider backoff;

    public final RetryPolicy retryPolicy;

    public final int attempt;

    public RetryState(DelayProvider backoff, RetryPolicy retryPolicy) {
        this(0, backoff, retryPolicy);
    }

    public RetryState(int attempt, DelayProvider backoff, RetryPolicy retryPolicy) {
        this.attempt = attempt;
        this.backoff = backoff;
        this.retryPolicy = retryPolicy;
    }

    public long getDelayMillis() {
        return this.backoff.getDelayMillis(this.attempt);
    }

    public RetryState reset() {
        return new RetryState(this.backoff, this.retryPolicy);
    }

    public RetryState next() {
        return new RetryState(this.attempt + 1, this.backoff, this.retryPolicy);
    }
}
