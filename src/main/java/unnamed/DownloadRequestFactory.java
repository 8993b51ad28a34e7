package unnamed;

import android.content.Context;

public class DownloadRequestFactory {

    public static void initialize(Context context) {
        initializeWithConfig(context, FrameJson.builder().build());
    }

    public static void initializeWithConfig(Context context, FrameJson frameJson) {
        ConfigLoader.getInstance().load(context, frameJson);
        StartupTasks.run();
    }

    public static Eu createRecord(String requestsPath, String K, String pathParse) {
        return new Eu(requestsPath, K, pathParse);
    }

    public static void applyMode(int i) {
        ModeSettings.setMode(i);
    }
}
