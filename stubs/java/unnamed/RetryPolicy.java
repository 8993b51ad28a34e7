// Stand-in for Fabric's RetryPolicy (when to retry) (Fabric is on no registry here):
// the copied Fabric code only passes it around: no member is used.
package unnamed;

public interface RetryPolicy {
}
