package unnamed;

public interface ApiHelper {
    void onResult(String result);
    void onComplete();
}
