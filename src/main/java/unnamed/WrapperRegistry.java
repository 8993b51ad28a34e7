package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WrapperRegistry {
    public static final Wrapper.Factory<?> defaultFactory = new DefaultFactory();
    public final Map<Class<?>, Wrapper.Factory<?>> factories = new HashMap<>();

    public synchronized void register(@NonNull final Wrapper.Factory<?> factory) {
        this.factories.put(factory.getDataClass(), factory);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Wrapper<T> build(@NonNull final T value) {
        Checks.checkNotNull(value);
        final Class<?> type = value.getClass();
        Wrapper.Factory<?> factory = this.factories.get(type);
        if (factory == null) {
            // fall back to the first factory registered for a supertype
            final Iterator<Wrapper.Factory<?>> iterator = this.factories.values().iterator();
            while (iterator.hasNext()) {
                final Wrapper.Factory<?> candidate = iterator.next();
                if (candidate.getDataClass().isAssignableFrom(type)) {
                    factory = candidate;
                    break;
                }
            }
        }
        if (factory == null) {
            factory = WrapperRegistry.defaultFactory;
        }
        return ((Wrapper.Factory<T>) factory).build(value);
    }

    static final class ValueWrapper implements Wrapper<Object>
    {
        public final Object value;

        public ValueWrapper(final Object value) {
            this.value = value;
        }

        @Override
        public Object get() {
            return this.value;
        }

        @Override
        public void cleanup() {
        }
    }
}
