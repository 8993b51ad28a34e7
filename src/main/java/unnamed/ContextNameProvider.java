package unnamed;

import android.content.Context;

/**
 * Provides a name for a given context.
 */
public interface ContextNameProvider {

	String getName(Context context);
}
