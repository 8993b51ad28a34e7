package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bumptech.glide.Glide;

/*
 * Keeps the application context for image loading: init/initialize set it up (and start Glide);
 * isOnline/isNetworkAvailable tell whether a network connection is up before a remote load.
 */
public class ImageLoaderHolder {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        Glide.get(context);
    }

    public static void initialize(Context ctx) {
        init(ctx);
    }

    public static boolean isOnline() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isOnline();
    }
}
