package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * The running downloads by id: addRequest queues a task on the download executor, removeRequest
 * drops it once its last callback has been delivered.
 */
public class DownloadRequestQueue {
    public static DownloadRequestQueue instance;

    public final Map<Integer, DownloadTask> currentRequestMap = new ConcurrentHashMap<>();

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) {
            instance = new DownloadRequestQueue();
        }
        return instance;
    }

    public void addRequest(DownloadTask task) {
        currentRequestMap.put(task.getId(), task);
        task.setStatus(DownloadStatus.QUEUED);
        task.setFuture(DownloadCore.getInstance().getExecutorSupplier().forDownloadTasks()
                .submit(new ExecuteTask(task)));
    }

    public void removeRequest(DownloadTask task) {
        currentRequestMap.remove(task.getId());
    }
}
