/*
 * Runs one job on the shared AsyncTask thread pool and hands its result to the main thread. The
 * Builder collects either a Worker, which takes the parameter, or a TaskCallback.Task, which takes
 * none, plus up to two callbacks. execute posts the job and moves status from PENDING through
 * RUNNING to FINISHED.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A background task with a parameter: the worker runs on a worker thread, then the completion
 * listener and the result callback get its result on the main thread.
 */
public class BackgroundTask<R, P> {

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    public interface Worker<R, P> {
        R doInBackground(P params);
    }

    public interface OnCompleteListener<R> {
        void onComplete(R result);
    }

    public interface ResultCallback<R> {
        void onResult(R result);
    }

    public final Worker<R, P> worker;
    public final TaskCallback.Task<R> callable;
    public final OnCompleteListener<R> onCompleteListener;
    public final ResultCallback<R> listener;
    /**
     * The field is volatile because it is written on the calling thread and on the main thread,
     * and may be read from any thread.
     */
    public volatile Status status = Status.PENDING;

    public BackgroundTask(Builder<R, P> builder) {
        this.worker = builder.worker;
        this.callable = builder.callable;
        this.onCompleteListener = builder.onCompleteListener;
        this.listener = builder.listener;
    }

    public Status getStatus() {
        return status;
    }

    public void execute() {
        // With this overload the worker receives null as its parameter.
        execute(null);
    }

    public void execute(final P params) {
        status = Status.RUNNING;
        // The handler is bound to the main looper whatever thread execute is called from, so the
        // callbacks always run on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                R result = null;
                try {
                    // When both are set, the Worker wins and the callable is never called; with
                    // neither set, the result is null.
                    if (worker != null) {
                        result = worker.doInBackground(params);
                    } else if (callable != null) {
                        result = callable.call();
                    }
                } catch (Throwable e) {
                    // A failure is only logged. The callbacks still run with a null result, so a
                    // caller cannot tell a failure from a job that returned null.
                    Log.e("BackgroundTask", "task failed", e);
                }
                final R finalResult = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The status is set just before the callbacks, so a callback that reads
                        // getStatus already sees FINISHED.
                        status = Status.FINISHED;
                        // The completion listener always runs before the result callback.
                        if (onCompleteListener != null) onCompleteListener.onComplete(finalResult);
                        if (listener != null) listener.onResult(finalResult);
                    }
                });
            }
        });
    }

    public static class Builder<R, P> {
        public Worker<R, P> worker;
        public TaskCallback.Task<R> callable;
        public OnCompleteListener<R> onCompleteListener;
        public ResultCallback<R> listener;

        public Builder<R, P> setWorker(Worker<R, P> worker) {
            this.worker = worker;
            return this;
        }

        public Builder<R, P> setCallable(TaskCallback.Task<R> callable) {
            this.callable = callable;
            return this;
        }

        public Builder<R, P> setOnCompleteListener(OnCompleteListener<R> onCompleteListener) {
            this.onCompleteListener = onCompleteListener;
            return this;
        }

        public Builder<R, P> setListener(ResultCallback<R> listener) {
            this.listener = listener;
            return this;
        }

        public BackgroundTask<R, P> build() {
            return new BackgroundTask<>(this);
        }
    }
}
