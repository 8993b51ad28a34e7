package unnamed;

public interface LoaderFactory<T, Y> {
  ModelLoader<T, Y> build(Registry registry);
}
