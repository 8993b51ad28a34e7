/*
 * Declares a generic contract for an object that collects dependencies of type T, reports whether
 * they are met, and returns them as a collection.
 */
package unnamed;

import java.util.Collection;

public interface Dependent<T> {
    void addDependency(T dependency);
    boolean areDependenciesMet();
    Collection<T> getDependencies();
}
