/*
 * Click handler for the tutorial video error view. It clears the host's error flag, shows the
 * progress bar, and reloads the tutorial URL if the host still has a WebView.
 */
package unnamed;

import android.view.View;

public class ErrorRetryListener implements View.OnClickListener {

    public final TutorialVideoFragment3 host;

    public ErrorRetryListener(TutorialVideoFragment3 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        this.host.isShowErrorWiew = false;
        this.host.showProgressBarWithoutHide();
        if (this.host.webView != null) {
            this.host.webView.loadUrl(AppConstants.TUTORIAL_VIDEO_URL);
        }
    }

}
