/*
 * Adds no members; it only names PageLoader.PageListener under another type.
 */
package unnamed;

public interface LoadCallback extends PageLoader.PageListener {
}
