/*
 * Immutable wrapper holding one AppConfig3 reference, set once in the constructor.
 */
package unnamed;

public class ConfigHolder2 {
    public final AppConfig3 config;

    public ConfigHolder2(AppConfig3 config2) {
        this.config = config2;
    }
}
