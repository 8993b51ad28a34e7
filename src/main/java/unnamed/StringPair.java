/*
 * Immutable holder of two strings, with two concrete subtypes.
 */
package unnamed;

public abstract class StringPair {

    public final String first, second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    /**
     * Both subtypes store the arguments in the order given, so ReversedPair and OrderedPair differ
     * only by runtime type, not by content.
     */
    public static class ReversedPair extends StringPair {
        public ReversedPair(String first, String second) {
            super(first, second);
        }
    }

    public static class OrderedPair extends StringPair {
        public OrderedPair(String first, String second) {
            super(first, second);
        }
    }
}
