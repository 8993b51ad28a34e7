// Stand-in for Fabric's AppSettingsData (app part of the settings) (Fabric is on no registry here), named KeyEntry by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class KeyEntry {
}
