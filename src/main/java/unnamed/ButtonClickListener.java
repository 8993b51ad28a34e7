/*
 * Forwards every click on the view it is attached to into SplashFragment.handleButtonClick,
 * whichever view it is.
 */
package unnamed;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {

    public final SplashFragment target;

    public ButtonClickListener(SplashFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.handleButtonClick();
    }
}
