/*
 * Chooses a Glide DataRewinder factory by the runtime class of a value and builds a rewinder for
 * it. Factories are keyed by their data class. Lookup tries an exact class match first, then the
 * first registered factory whose class is a supertype, then a default factory. Both methods are
 * synchronized on the registry, so registration and lookup from several threads do not interleave.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.util.Preconditions;

public class WrapperRegistry {
    public static final DataRewinder.Factory<?> defaultFactory = new DefaultFactory();
    public final Map<Class<?>, DataRewinder.Factory<?>> factories = new HashMap<>();

    public synchronized void register(@NonNull final DataRewinder.Factory<?> factory) {
        // A later factory for the same data class replaces the earlier one.
        this.factories.put(factory.getDataClass(), factory);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> DataRewinder<T> build(@NonNull final T value) {
        // Null is rejected before getClass could be called on it.
        Preconditions.checkNotNull(value);
        final Class<?> type = value.getClass();
        DataRewinder.Factory<?> factory = this.factories.get(type);
        if (factory == null) {
            // fall back to the first factory registered for a supertype
            final Iterator<DataRewinder.Factory<?>> iterator = this.factories.values().iterator();
            // HashMap iteration order is unspecified, so when several supertype factories match,
            // registration order does not decide which one wins.
            while (iterator.hasNext()) {
                final DataRewinder.Factory<?> candidate = iterator.next();
                if (candidate.getDataClass().isAssignableFrom(type)) {
                    factory = candidate;
                    break;
                }
            }
        }
        if (factory == null) {
            factory = WrapperRegistry.defaultFactory;
        }
        // The cast is unchecked; it relies on the chosen factory's data class being the value's
        // class or one of its supertypes.
        return ((DataRewinder.Factory<T>) factory).build(value);
    }

    /**
     * Rewinder that just returns the value it was built with: rewinding does nothing, and cleanup
     * releases nothing.
     */
    static final class ValueWrapper implements DataRewinder<Object>
    {
        public final Object value;

        public ValueWrapper(final Object value) {
            this.value = value;
        }

        @Override
        public Object rewindAndGet() {
            return this.value;
        }

        @Override
        public void cleanup() {
        }
    }
}
