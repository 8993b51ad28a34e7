// Stand-in for Fabric's DelegateProvider (Fabric is on no registry here): marks a task that forwards its
// dependency, priority and completion state to a delegate; the copied code calls no member through it.
package unnamed;

public interface DelegateProvider {
}
