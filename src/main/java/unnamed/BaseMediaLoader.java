package unnamed;

import android.app.Activity;
import android.app.LoaderManager;
import android.database.Cursor;

/*
 * Base of the gallery's media loaders: binds to an activity's LoaderManager, under the loader id
 * the subclass gives, and destroys that loader on release.
 */
public abstract class BaseMediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public Activity activity;
    public LoaderManager loaderManager;

    public abstract int getLoaderId();

    public void init(Activity activity) {
        this.activity = activity;
        this.loaderManager = activity.getLoaderManager();
    }

    public void release() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(getLoaderId());
        }
        loaderManager = null;
        activity = null;
    }
}
