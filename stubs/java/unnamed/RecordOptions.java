// Stand-in for Fabric's SettingsRequest (what to ask the settings server) (Fabric is on no registry here), named RecordOptions by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class RecordOptions {
}
