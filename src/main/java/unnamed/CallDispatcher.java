/*
 * Queues and tracks HTTP calls. Async calls wait in readyAsyncCalls until promoteCalls moves them
 * to runningAsyncCalls and hands them to a lazily built thread pool, while sync calls are only
 * recorded in runningSyncCalls. Running async calls are capped at maxRequests in total and at
 * maxRequestsPerHost for each host. Each finished call goes through finish, which removes it,
 * promotes waiting calls after async finishes, and runs idleCallback once nothing is running.
 * promoteCalls and runningCallsForHost take no lock of their own and are called here only from
 * inside finish's synchronized block.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CallDispatcher {
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;
    public Runnable idleCallback;
    /**
     * Executes calls. Created lazily.
     */
    public ExecutorService executorService;
    /**
     * Ready async calls in the order they'll be run.
     */
    public final Deque<PendingCall.Async> readyAsyncCalls = new ArrayDeque<>();
    /**
     * Running asynchronous calls.
     */
    public final Deque<PendingCall.Async> runningAsyncCalls = new ArrayDeque<>();
    /**
     * Running synchronous calls.
     */
    public final Deque<PendingCall> runningSyncCalls = new ArrayDeque<>();

    public synchronized void cancelAll() {
        for (PendingCall.Async call : readyAsyncCalls) {
            call.getCall().cancel();
        }
        for (PendingCall.Async call : runningAsyncCalls) {
            call.getCall().cancel();
        }
        for (PendingCall call : runningSyncCalls) {
            call.cancel();
        }
    }

    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            // A core size of 0 with a SynchronousQueue means each task either takes an idle thread
            // or starts a new one, with no queueing; idle threads end after 60 seconds.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), TimeoutUtils.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    public final void promoteCalls() {
        if (runningAsyncCalls.size() >= maxRequests) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        for (Iterator<PendingCall.Async> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            PendingCall.Async call = i.next();

            // A call moves only when its host has fewer than maxRequestsPerHost running calls;
            // otherwise it stays in place, so later calls to other hosts can still pass it.
            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsyncCalls.add(call);
                executorService().execute(call);
            }

            if (runningAsyncCalls.size() >= maxRequests) return; // Reached max capacity.
        }
    }

    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    public final int runningCallsForHost(PendingCall.Async call) {
        int result = 0;
        for (PendingCall.Async c : runningAsyncCalls) {
            // Hosts are compared with equals, so every running async call to the same host string
            // counts.
            if (c.getHost().equals(call.getHost())) result++;
        }
        return result;
    }

    /**
     * Removes a sync call from runningSyncCalls without promoting async calls; the call must have
     * been added by enqueueSync, or finish throws.
     */
    public void executed(PendingCall call) {
        finish(runningSyncCalls, call, false);
    }

    public synchronized void enqueueSync(PendingCall call) {
        runningSyncCalls.add(call);
    }

    public void finishAsync(PendingCall.Async call) {
        finish(runningAsyncCalls, call, true);
    }

    public final <T> void finish(Deque<T> calls, T call, boolean promoteCalls) {
        int runningCallsCount;
        Runnable idleCallback;
        synchronized (this) {
            // A call that is not in the deque throws AssertionError, so finishing the same call
            // twice fails.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            if (promoteCalls) promoteCalls();
            runningCallsCount = runningCallsCount();
            idleCallback = this.idleCallback;
        }

        // The callback runs outside the lock, using values copied inside it. It fires only when
        // the async and sync running counts add up to 0.
        if (runningCallsCount == 0 && idleCallback != null) {
            idleCallback.run();
        }
    }
}
