/*
 * Loads and returns a value of type T using an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ResourceCallback<T> {
    T load(Context context);
}
