/*
 * Keeps one holder tied to an application context and builds its Volley RequestQueue lazily.
 * getInstance compares the caller's application context with the stored one. On a change it
 * cancels every request of the old queue, stops that queue, and makes a new holder whose queue is
 * created on the first getRequestQueue call. init, initialize and getQueue all go through
 * getInstance, and both add methods go through getRequestQueue.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made on first use from the application context (a new
 * one when the application changes, as between test runs: the old one's requests are cancelled).
 */
public class RequestQueueHolder {

    private static RequestQueueHolder instance;
    /**
     * Static rather than per instance: the constructor sets it and getAppContext reads it, so it
     * always follows the newest holder.
     */
    private static Context appContext;

    public RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        // A reference comparison, so a different Application object replaces an existing holder.
        if (instance == null || appContext != context.getApplicationContext()) {
            if (instance != null && instance.requestQueue != null) {
                // A filter returning true matches every request, so all pending ones are cancelled
                // before the old queue is stopped.
                instance.requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });
                instance.requestQueue.stop();
            }
            instance = new RequestQueueHolder(context);
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance(context);
    }

    public static void initialize(Context context) {
        getInstance(context);
    }

    public static RequestQueue getQueue(Context context) {
        return getInstance(context).getRequestQueue();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Built on the first call from the static appContext, that is, the newest holder's
            // context.
            requestQueue = Volley.newRequestQueue(appContext);
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }

    public <T> Request<T> add(Request<T> request) {
        return getRequestQueue().add(request);
    }
}
