/*
 * Declares a count getter that throws NullPointerException on every call.
 */
package unnamed;

public class Placeholder {
    public int getCount() {
        throw null;
    }
}
