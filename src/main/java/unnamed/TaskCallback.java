/*
 * Pairs a Task with a ResultCallback and runs them through Runner, an AsyncTask. Runner's
 * doInBackground calls the task, and its onPostExecute delivers the value unless the volatile
 * cancelled flag, which any thread may set, is true by then. A failing task is logged and delivers
 * null, so the callback cannot tell a failure from a null result. Builder and JobBuilder only
 * collect the pair, and execute() and start() behave the same.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

/*
 * Runs one task's call() on a background thread and hands its result to the result callback on
 * the main thread. Built with Builder (execute()) or JobBuilder (start()).
 */
public class TaskCallback<T> {

    public interface Task<T> {
        T call();
    }

    public interface Callback<T> extends Task<T> {
    }

    public interface JobCallback<T> extends Task<T> {
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }

    public final Task<T> task;
    public final ResultCallback<T> callback;

    public TaskCallback(Task<T> task, ResultCallback<T> callback) {
        this.task = task;
        this.callback = callback;
    }

    public void execute() {
        // Each call makes a new Runner, since an AsyncTask instance runs only once; calling this
        // twice runs the task twice.
        new Runner<T>(this).execute();
    }

    public void start() {
        execute();
    }

    public volatile boolean cancelled = false;

    /** A cancelled job no longer hands its result to the callback. */
    public void cancel() {
        cancelled = true;
    }

    static class Runner<T> extends AsyncTask<Void, Void, T> {
        final TaskCallback<T> owner;

        Runner(TaskCallback<T> owner) {
            this.owner = owner;
        }

        @Override
        protected T doInBackground(Void... voids) {
            try {
                return owner.task != null ? owner.task.call() : null;
            } catch (Throwable e) {
                // Any Throwable, errors included, ends as a null result that still reaches the
                // callback.
                Log.e("TaskCallback", "task failed: " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(T result) {
            // cancel() only stops delivery if it runs before this check on the main thread; the
            // background call itself is never interrupted.
            if (owner.callback != null && !owner.cancelled) {
                owner.callback.onResult(result);
            }
        }
    }

    public static class Builder<T> {
        public Task<T> task;
        public ResultCallback<T> callback;

        public Builder<T> setTask(Task<T> task) {
            this.task = task;
            return this;
        }

        public Builder<T> setCallback(ResultCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<T> addCallback(Object callbackOrTask) {
            // An object implementing both interfaces is taken as the task only; one implementing
            // neither is ignored.
            if (callbackOrTask instanceof Task) {
                this.task = (Task<T>) callbackOrTask;
            } else if (callbackOrTask instanceof ResultCallback) {
                this.callback = (ResultCallback<T>) callbackOrTask;
            }
            return this;
        }

        public TaskCallback<T> build() {
            return new TaskCallback<>(task, callback);
        }
    }

    public static class JobBuilder<T> extends Builder<T> {
    }
}
