// Stand-in for Fabric's PromptSettingsData (prompt part of the settings) (Fabric is on no registry here), named IndexEntry by the copied
// Fabric code, which only passes it around: no member is used.
package unnamed;

public class IndexEntry {
}
