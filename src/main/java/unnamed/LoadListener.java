/*
 * Callback pair for a Glide load: one method receives the finished resource and its data source,
 * the other the exception when loading fails.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.Resource;

public interface LoadListener {
    void onResourceReady(Resource<?> resource, DataSource dataSource);
    void onLoadFailed(GlideException loadException);
}
