/*
 * Unchecked exception offering the four standard RuntimeException constructors, each passing its
 * message and cause straight to the superclass.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException() {
        super();
    }

    public AppRuntimeException(String msg) {
        super(msg);
    }

    public AppRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public AppRuntimeException(Throwable cause) {
        super(cause);
    }

}
