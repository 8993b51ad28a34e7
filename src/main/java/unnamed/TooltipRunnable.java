/*
 * When run, shows a cancelable tooltip with an arrow on the anchor view, but only if the owner
 * fragment's host activity is still alive. Tapping it opens the font fragment and records that the
 * font tutorial was viewed; dismissal is handled by DismissCallback.
 */
package unnamed;

import android.view.View;

import com.bg.covermaker.R;

public class TooltipRunnable implements Runnable {
    public final View anchorView;
    public final int gravity;
    public final TextOptFragment owner;

    public TooltipRunnable(TextOptFragment owner, View anchorView, int gravity) {
        this.owner = owner;
        this.anchorView = anchorView;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        // Checked when run rather than when built, since the host activity may be gone by then.
        if (ActivityUtils.isActivityAlive(TextOptFragment.getHostActivity(this.owner))) {
            TooltipPopup.Builder builder = new TooltipPopup.Builder(this.anchorView, R.style.Tooltip);
            builder.setCancelable(true);
            // The click handler looks up the host activity again at tap time instead of reusing
            // the one checked above.
            builder.setOnClickListener(tooltip -> {
                AppDataManager.getInstance().openFontFragment(TextOptFragment.getHostActivity(this.owner));
                SessionManager.getInstance().setFontTutorialViewed(true);
            });
            builder.setDismissOnClick(true);
            builder.setArrowEnabled(true);
            builder.setCornerRadius(20.0f);
            builder.setGravity(this.gravity);
            builder.setPadding(20);
            builder.setTextSize(16.0f);
            builder.setOnDismissListener(new DismissCallback(this));
            builder.setText("Tap here to view video of\n\"How to use fonts?\"");
            builder.show();
        }
    }
}
