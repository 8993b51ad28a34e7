// Stand-in for Fabric's HttpRequest (one HTTP request) (Fabric is on no registry here), named TaskBase by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class TaskBase {
}
