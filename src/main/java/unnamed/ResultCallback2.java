package unnamed;

/**
 * Callback which is invoked when a call succeeds or fails.
 *
 * @param <T> The type of the result in case of success.
 */
public interface ResultCallback2<T> {

    /**
     * A {@code ResultCallback2} implementation which ignores success and failure events.
     */
    public static class EmptyCallback implements ResultCallback2<Object> {
        private EmptyCallback() {
        }

        @Override
        public void onSuccess(Object result) {
        }

        @Override
        public void onFailure(Exception exception) {
        }

    }

    ResultCallback2 EMPTY = new EmptyCallback();

    /**
     * Invoked when the call succeeds.
     *
     * @param result The result value.
     */
    void onSuccess(T result);

    /**
     * Invoked when the call fails.
     *
     * @param exception The thrown exception.
     */
    void onFailure(Exception exception);

}
