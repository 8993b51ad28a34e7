// Stand-in for Fabric's PinningInfoProvider (certificate pins for a request) (Fabric is on no registry here), named ClientRequest by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public interface ClientRequest {
}
