/*
 * Gives AdLoadListener a no-op onAdLoaded so subclasses override only what they need.
 */
package unnamed;

import android.content.Context;

public abstract class BaseAdListener implements AdLoadListener {

    @Override
    public void onAdLoaded(Context context, AdRequest2 request, AdResponse2 response) {
    }
}
