package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.ui.activity.BaseFragmentActivity;

/*
 * Opened by the "purchase" button of a locked sticker pack with the extra "openPurchase": it
 * brings up the premium screen (BaseFragmentActivity with PremiumFragment) and closes itself.
 */
public class HomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("openPurchase", false)) {
            Intent intent = new Intent(this, BaseFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("come_from", "");
            intent.putExtra("bundle", bundle);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", new PremiumFragment());
            startActivity(intent);
        }
        finish();
    }
}
