/*
 * Shows a cancelable tooltip with an arrow on the anchor view, using the supplied gravity, but
 * only while the fragment's activity is alive. Tapping it opens the font fragment on that activity
 * and records in the session that the font tooltip was shown. Dismissal is handled by
 * DismissListener, built around this runnable.
 */
package unnamed;

import android.view.View;

import com.bg.covermaker.R;

public class TooltipRunnable2 implements Runnable {
    public final FontFragment host;
    public final View anchor;
    public final int gravity;

    public TooltipRunnable2(FontFragment host, View anchor, int gravity) {
        this.host = host;
        this.anchor = anchor;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        if (ActivityUtils.isActivityAlive(FontFragment.getHostActivity(this.host))) {
            TooltipPopup.Builder builder = new TooltipPopup.Builder(this.anchor, R.style.Tooltip);
            builder.setCancelable(true);
            builder.setOnClickListener(tooltip -> {
                AppDataManager.getInstance().openFontFragment(FontFragment.getHostActivity(this.host));
                SessionManager.getInstance().setFontTooltipShown(true);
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
