package unnamed;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

/**
 * This is the configuration change listener
 */
public final class ConfigChangeListener implements ComponentCallbacks {
    /**
     * Called on configuration change
     *
     * @param configuration the configuration
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        ConfigUtils.updateConfiguration(configuration);
    }

    /**
     * Called on low memory
     */
    @Override
    public final void onLowMemory() {
    }
}
