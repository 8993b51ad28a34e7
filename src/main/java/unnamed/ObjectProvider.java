/*
 * Supplies a StringBoolPair on demand through a single get call.
 */
package unnamed;

public interface ObjectProvider {
    StringBoolPair get();
}
