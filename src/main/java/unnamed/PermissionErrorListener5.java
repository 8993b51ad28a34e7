package unnamed;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

public class PermissionErrorListener5 implements PermissionRequestErrorListener {
    public final PickBackgroundFragment activity;

    public PermissionErrorListener5(PickBackgroundFragment activity) {

        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
    }
}
