package unnamed;

public interface LoadListener {
    void onResourceReady(Resource<?> resource, DataSource dataSource);
    void onLoadFailed(LoadException loadException);
}
