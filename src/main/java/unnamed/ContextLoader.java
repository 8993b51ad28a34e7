/*
 * Generic factory that builds a T from an Android Context, given a callback typed to the same T.
 */
package unnamed;

import android.content.Context;

public interface ContextLoader<T> {
    T create(Context context, ResourceCallback<T> resourceCallback);

}
