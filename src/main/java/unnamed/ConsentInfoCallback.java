package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Answer of the consent-info update started by AdvertiseHandler.initConsentData: a user in the EEA
 * (or of unknown location) who has not chosen yet gets the consent form; everyone else goes on.
 */
public class ConsentInfoCallback implements ConsentInfoUpdateListener {
    public final Activity activity;
    public final AdvertiseHandler.ConsentFormListener consentFormListener;

    public ConsentInfoCallback(Activity activity, AdvertiseHandler.ConsentFormListener consentFormListener) {
        this.activity = activity;
        this.consentFormListener = consentFormListener;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Log.i("AdvertiseHandler", "onConsentInfoUpdated: " + consentStatus);
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()
                && consentStatus == ConsentStatus.UNKNOWN) {
            AdvertiseHandler.loadConsentForm(activity, consentFormListener);
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        Log.e("AdvertiseHandler", "onFailedToUpdateConsentInfo: " + reason);
    }
}
