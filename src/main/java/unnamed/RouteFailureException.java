/*
 * Runtime exception that gathers the IOExceptions from several connection attempts. It keeps the
 * most recent one; each new one gets the previous one attached as suppressed, when the runtime
 * offers Throwable.addSuppressed.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class RouteFailureException extends RuntimeException {
    public static final Method ADD_SUPPRESSED_METHOD;

    public IOException lastException;

    // Throwable.addSuppressed is looked up reflectively; it may be missing on older runtimes.
    static {
        Method throwableAddSuppressedMethod = null;
        try {
            Class<?>[] parameters = { Throwable.class };
            throwableAddSuppressedMethod = Throwable.class.getDeclaredMethod("addSuppressed", parameters);
        } catch (Exception ex) {
            throwableAddSuppressedMethod = null;
        }
        ADD_SUPPRESSED_METHOD = throwableAddSuppressedMethod;
    }

    public RouteFailureException(IOException cause) {
        super(cause);
        this.lastException = cause;
    }

    /**
     * Reflection failures are swallowed, so a missing or failing addSuppressed only drops the
     * chain and never throws.
     */
    public final void addSuppressed(IOException e, IOException suppressed) {
        if (ADD_SUPPRESSED_METHOD != null)
            try {
                Object[] arguments = { suppressed };
                ADD_SUPPRESSED_METHOD.invoke(e, arguments);
            } catch (InvocationTargetException | IllegalAccessException localInvocationTargetException) {}
    }

    /**
     * Example: built with A, then addConnectException(B) attaches A to B and makes B the last; the
     * exception's cause stays A.
     */
    public void addConnectException(IOException e) {
        addSuppressed(e, this.lastException);
        this.lastException = e;
    }

    public IOException getLastConnectException() {
        return this.lastException;
    }
}
