/*
 * Click handler for TutorialVideoFragment2 that clears its error flag, shows a progress bar that
 * is not auto-hidden and loads the privacy policy page into its web view.
 */
package unnamed;

import android.view.View;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final TutorialVideoFragment2 owner;

    public PrivacyPolicyClickListener(TutorialVideoFragment2 tutorialVideoFragment) {
        this.owner = tutorialVideoFragment;
    }

    @Override
    public void onClick(View view) {
        // The error flag is cleared before the load starts.
        this.owner.isShowErrorWiew = false;
        this.owner.showProgressBarWithoutHide();
        this.owner.webView.loadUrl("https://policy.example/privacy");
    }
}
