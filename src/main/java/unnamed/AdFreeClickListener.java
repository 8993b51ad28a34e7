/*
 * Runs when the ad consent form closes: it opens BaseFragmentActivity hosting a new
 * PremiumFragment. A nested bundle records the launch origin under come_from as consent_form.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

public class AdFreeClickListener implements AdvertiseHandler.ConsentFormListener {
    public final NEWBusinessCardMainActivity activity;

    public AdFreeClickListener(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFormClosed() {
        Log.i(NEWBusinessCardMainActivity.TAG, "User Clicked For Ad Free Version");
        Intent openActivity = new Intent(activity, BaseFragmentActivity.class);
        PremiumFragment subscriptionFragment = new PremiumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("come_from", "consent_form");
        openActivity.putExtra("bundle", bundle);
        // The fragment object itself goes in as an extra, so putExtra only compiles if
        // PremiumFragment is Serializable or Parcelable.
        openActivity.putExtra("EXTRA_FRAGMENT_SIGNUP", subscriptionFragment);
        activity.startActivity(openActivity);
    }
}
