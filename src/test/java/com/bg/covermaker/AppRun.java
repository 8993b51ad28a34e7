package com.bg.covermaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Runs the app as its user would: from the launcher, against the server replacement on this machine. */
public final class AppRun {
    static StubServer server;

    public static synchronized void startServer() {
        // A new process reads the storage folder when these classes load; Robolectric gives each test its own.
        unnamed.ImageSaver.externalStorageDir = android.os.Environment.getExternalStorageDirectory().toString();
        unnamed.ShapeFileUtils.storageDir = android.os.Environment.getExternalStorageDirectory().toString();
        if (server == null) {
            String url = System.getProperty("covermaker.server", "http://localhost:8089");
            try {
                server = StubServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+).*", "$1")));
            } catch (RuntimeException alreadyServedByAnotherSandbox) {
                // Each Robolectric sandbox loads its own copy of this class; the first one's server serves all.
            }
        }
    }

    /** Lets the app's queued background tasks (the editor's saves) end, as they do before a new process starts. */
    public static void endTasks() throws Exception {
        java.util.concurrent.FutureTask<Void> last = new java.util.concurrent.FutureTask<>(() -> null);
        android.os.AsyncTask.SERIAL_EXECUTOR.execute(last);
        last.get(30, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The launcher activity, started with the intent a tap on the app's icon sends. */
    public static Activity launch() throws Exception {
        startServer();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bg.covermaker");
        return start(intent);
    }

    /** Starts the activity that an intent names, through its whole life cycle up to resumed. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Follows the next activity that this one started. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        return start(intent);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper and the network threads run until the condition holds. */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in " + timeoutMillis + " ms");
    }

    /** Saves a PNG of the activity's window into target/screens. */
    public static File shot(Activity activity, String name) throws Exception {
        View v = activity.getWindow().getDecorView();
        int w = Math.max(v.getWidth(), 1), h = Math.max(v.getHeight(), 1);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // the frame's time, which the window sets before each draw on a device: animations move on
        ReflectionHelpers.setField(ReflectionHelpers.getField(v, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
        v.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
