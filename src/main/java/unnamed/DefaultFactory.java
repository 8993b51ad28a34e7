package unnamed;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * Fallback factory of WrapperRegistry, used when no factory is registered for a value's class:
 * wraps the value in a ValueWrapper that hands it back unchanged.
 */
public final class DefaultFactory implements DataRewinder.Factory<Object> {

    @Override
    public DataRewinder<Object> build(Object data) {
        return new WrapperRegistry.ValueWrapper(data);
    }

    @Override
    public Class<Object> getDataClass() {
        return Object.class;
    }
}
