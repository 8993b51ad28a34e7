// Stand-in for Fabric's FeaturesSettingsData (feature switches of the settings) (Fabric is on no registry here), named StatsHolder by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class StatsHolder {
}
