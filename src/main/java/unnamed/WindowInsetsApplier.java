/*
 * Inset listener that lets an InsetsAdjuster rewrite the top system-window inset, keeps the left,
 * right and bottom insets, and then hands the result to ViewCompat's default handling.
 */
package unnamed;

import android.view.View;

public class WindowInsetsApplier implements OnApplyWindowInsetsListener {

    public final InsetsAdjuster adjuster;

    public WindowInsetsApplier(InsetsAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insetsCompat) {
        int top = insetsCompat.getSystemWindowInsetTop();
        int newTop = adjuster.adjust(top);
        WindowInsetsCompat insets;
        // A new insets object is built only when the top inset changes, for example 63 adjusted to
        // 0. An unchanged top reuses the incoming object.
        if (top != newTop) {
            insets = insetsCompat.replaceSystemWindowInsets(insetsCompat.getSystemWindowInsetLeft(), newTop, insetsCompat.getSystemWindowInsetRight(), insetsCompat.getSystemWindowInsetBottom());
        } else {
            insets = insetsCompat;
        }
        return ViewCompat.onApplyWindowInsets(v, insets);
    }
}
