/*
 * Decides whether a given ScrollOwner is accepted, returning true to accept it.
 */
package unnamed;

public interface PathFilter {
   boolean accept(ScrollOwner owner);
}
