/*
 * Retry click handler for the fragment's error view. It clears the error flag, shows the progress
 * bar without auto-hiding, then reloads the fixed video page in the fragment's WebView.
 */
package unnamed;

import android.view.View;

public class ErrorRetryListener2 implements View.OnClickListener {

    public final TutorialVideoFragment owner;

    public ErrorRetryListener2(TutorialVideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        owner.isShowErrorWiew = false;
        owner.showProgressBarWithoutHide();
        owner.webView.loadUrl("https://www.youtube.com/watch?v=a8ShdflDmIc");

    }
}
