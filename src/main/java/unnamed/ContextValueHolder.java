/*
 * Holds a ContextValue in memory: save writes the public field and load returns it, ignoring the
 * context.
 */
package unnamed;

import android.content.Context;

public class ContextValueHolder<T> extends ContextValue<T> {

    public T value;

    public ContextValueHolder() {
        this(null);
    }

    public ContextValueHolder(ContextLoader<T> loader) {
        super(loader);
    }

    @Override
    public T load(Context context) {
        // This is null until save runs or the field is set directly.
        return value;
    }

    @Override
    public void save(Context context, T value) {
        this.value = value;
    }

}
