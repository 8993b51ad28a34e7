/*
 * Dexter permission-request error listener that shows a short toast on the stored activity.
 */
package unnamed;

import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.talrono.obshapecrop.ui.activity.ObCShapeMainActivity;

public class ToastPermissionErrorListener implements PermissionRequestErrorListener {

    public final ObCShapeMainActivity activity;

    public ToastPermissionErrorListener(ObCShapeMainActivity obCShapeMainActivity) {
        activity = obCShapeMainActivity;
    }

    @Override
    public void onError(DexterError error) {
        // The DexterError is never read, so every kind of error shows the same message.
        Toast.makeText(activity, " Error occurred! ", Toast.LENGTH_SHORT).show();
    }
}
