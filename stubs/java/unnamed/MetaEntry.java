// Stand-in for Fabric's BetaSettingsData (beta part of the settings) (Fabric is on no registry here), named MetaEntry by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class MetaEntry {
}
