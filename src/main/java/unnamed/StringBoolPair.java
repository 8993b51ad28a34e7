/*
 * Immutable pair of a nullable string and a boolean whose equality and hash use both fields, so it
 * can serve as a map key.
 */
package unnamed;

public class StringBoolPair {
    public final String key;
    public final boolean flag;

    public StringBoolPair(String key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Comparing exact classes means a subclass instance is never equal to a StringBoolPair.
        if (obj == null || StringBoolPair.class != obj.getClass()) {
            return false;
        }

        StringBoolPair other = (StringBoolPair) obj;

        if (this.flag != other.flag) {
            return false;
        }

        if (this.key != null ? !this.key.equals(other.key) : other.key != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int hash;
        String key = this.key;
        if (key != null) {
            hash = key.hashCode();
        } else {
            hash = 0;
        }
        // Example: key null and flag true give 0 * 31 + 1 = 1.
        return ((hash * 31) + (this.flag ? 1 : 0));
    }
}
