package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.ads.consent.ConsentStatus;

/**
 * Listener of the consent form built in AdvertiseHandler.loadConsentForm: shows the form once it has
 * loaded, and when the user closes it asking for the ad-free version, tells the app's listener.
 */
public class ConsentFormCallback extends com.google.ads.consent.ConsentFormListener {
    public final Context context;
    public final AdvertiseHandler.ConsentFormListener consentFormListener;

    public ConsentFormCallback(Context context, AdvertiseHandler.ConsentFormListener consentFormListener) {
        this.context = context;
        this.consentFormListener = consentFormListener;
    }

    @Override
    public void onConsentFormLoaded() {
        Log.i("AdvertiseHandler", "onConsentFormLoaded");
        if (ActivityUtils.isActivityAlive(context) && AdvertiseHandler.consentForm != null) {
            AdvertiseHandler.consentForm.show();
        }
    }

    @Override
    public void onConsentFormOpened() {
        Log.i("AdvertiseHandler", "onConsentFormOpened");
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
        Log.i("AdvertiseHandler", "onConsentFormClosed: " + consentStatus + " adFree: " + userPrefersAdFree);
        if (userPrefersAdFree != null && userPrefersAdFree && consentFormListener != null) {
            consentFormListener.onFormClosed();
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.e("AdvertiseHandler", "onConsentFormError: " + errorDescription);
    }
}
