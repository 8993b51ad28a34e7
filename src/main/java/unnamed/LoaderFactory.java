/*
 * Builds a Glide ModelLoader from model type T to data type Y, given the registry for reaching
 * other loaders.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface LoaderFactory<T, Y> {
  ModelLoader<T, Y> build(MultiModelLoaderFactory registry);
}
