// Stand-in for Fabric's AbstractValueCache (Fabric is on no registry here), named ContextValue by the
// copied Fabric code: a value kept per context, read with load and written with save by the subclass.
package unnamed;

import android.content.Context;

public abstract class ContextValue<T> {
    public final ContextLoader<T> loader;

    public ContextValue(ContextLoader<T> loader) {
        this.loader = loader;
    }

    public abstract T load(Context context);

    public abstract void save(Context context, T value);
}
