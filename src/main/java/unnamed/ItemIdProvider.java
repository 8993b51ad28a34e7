/*
 * Contract for any object that can report its identifier as a long.
 */
package unnamed;

public interface ItemIdProvider {

    long getId();
}
