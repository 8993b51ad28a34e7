// Stand-in for Fabric's SessionEvent (an analytics event) (Fabric is on no registry here), named Payload by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class Payload {
}
