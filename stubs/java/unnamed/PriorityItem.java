// Stand-in for Fabric's PriorityProvider (Fabric is on no registry here), named PriorityItem by the
// copied Fabric code: something with a priority that compares by it.
package unnamed;

public interface PriorityItem<T> extends Comparable<T> {
    Priority2 getPriority();
}
