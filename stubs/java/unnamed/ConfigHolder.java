// Stand-in for Fabric's AnalyticsSettingsData (analytics part of the settings) (Fabric is on no registry here), named ConfigHolder by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class ConfigHolder {
}
