/*
 * Unchecked exception carrying a message and, optionally, the cause it wraps.
 */
package unnamed;

public class AppRuntimeException2 extends RuntimeException {
    public AppRuntimeException2(String str) {
        super(str);
    }

    public AppRuntimeException2(String str, Throwable th) {
        super(str, th);
    }
}
