package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.ui.activity.EditActivity;

public class PermissionErrorListener implements PermissionRequestErrorListener {
    public final EditActivity activity;

    public PermissionErrorListener(EditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
    }
}
