package unnamed;

/*
 * Thrown by the image pickers when a picked or captured image can't be read or written.
 */
public class ReadException extends Exception {
    public ReadException(String message) {
        super(message);
    }

    public ReadException(Throwable cause) {
        super(cause);
    }
}
