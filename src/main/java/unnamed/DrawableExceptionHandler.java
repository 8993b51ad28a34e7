/*
 * Wraps a previously installed handler, which receives every exception that reaches this one. Only
 * drawable-related NotFoundExceptions are replaced, by a copy with a longer message. Everything
 * else is passed on untouched.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Uncaught exception handler that adds a hint about vector resources to drawable-related
 * {@link Resources.NotFoundException}s before passing them on to the wrapped handler.
 */

public final class DrawableExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Called without a null check on both paths, so it must be non-null.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public DrawableExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        if (isDrawableError(ex)) {
            Resources.NotFoundException notFound = new Resources.NotFoundException(ex.getMessage() + ". If the resource you are trying to use is a vector resource, you may be referencing it in an unsupported way. See AppCompatDelegate.setCompatVectorFromResourcesEnabled() for more info.");
            // The new exception takes the original's cause and stack trace, not the original
            // itself as cause. It reads as the same failure at the same place with a longer
            // message.
            notFound.initCause(ex.getCause());
            notFound.setStackTrace(ex.getStackTrace());
            defaultHandler.uncaughtException(t, notFound);
        } else {
            defaultHandler.uncaughtException(t, ex);
        }
    }

    public final boolean isDrawableError(Throwable ex) {
        if (ex instanceof Resources.NotFoundException) {
            String msg = ex.getMessage();
            // Matches "drawable" or "Drawable" anywhere in the message. A null message never
            // matches, so a NotFoundException with no message passes through unchanged.
            return msg != null && (msg.contains("drawable") || msg.contains("Drawable"));
        }
        return false;
    }
}
