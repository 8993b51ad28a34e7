/*
 * One-shot global layout listener for a maskable frame layout. On the first layout pass it
 * unregisters itself, then builds a mask from the layout's mask drawable and swaps it in. Running
 * after layout means the view has its final size when the mask is made.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

import com.talrono.obshapecrop.ui.other.ObCShapeMaskableFrameLayout;

public class MaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ObCShapeMaskableFrameLayout maskLayout;
    public final ViewTreeObserver observer;

    public MaskLayoutListener(ObCShapeMaskableFrameLayout layout, ViewTreeObserver observer1) {
        maskLayout = layout;
        observer = observer1;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver currentObserver = this.observer;
        // An observer captured earlier can stop being alive. The layout's current observer is then
        // fetched so the listener can still be removed.
        if (!currentObserver.isAlive()) {
            currentObserver = this.maskLayout.getViewTreeObserver();
        }

        if (currentObserver != null) {
            // API 16 renamed the removal method, and the branch calls whichever name the running
            // platform has. Both calls remove this listener.
            if (Build.VERSION.SDK_INT >= 16) {
                currentObserver.removeOnGlobalLayoutListener(this);
            } else {
                currentObserver.removeGlobalOnLayoutListener(this);
            }
        } else {
            ObCShapeMaskableFrameLayout.log(this.maskLayout, "GlobalLayoutListener not removed as ViewTreeObserver is not valid");
        }
        ObCShapeMaskableFrameLayout layout = this.maskLayout;
        // The mask is rebuilt even when removal was skipped, so a call that fails to unregister
        // still applies the mask.
        ObCShapeMaskableFrameLayout.swapMask(layout, ObCShapeMaskableFrameLayout.makeMask(layout, ObCShapeMaskableFrameLayout.getMaskDrawable(layout)));
    }
}
