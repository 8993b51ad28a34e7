// Stand-in for Fabric's SessionSettingsData (session part of the settings) (Fabric is on no registry here), named ValueEntry by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class ValueEntry {
}
