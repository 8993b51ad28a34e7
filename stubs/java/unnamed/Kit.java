// Stand-in for Fabric's Kit (an SDK module) (Fabric is on no registry here):
// the copied Fabric code only passes it around: no member is used.
package unnamed;

public abstract class Kit {
}
