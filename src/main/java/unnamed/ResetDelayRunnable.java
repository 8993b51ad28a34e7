/*
 * Restores the eraser tool's reset control to its normal look: the reset-all icon and the standard
 * label color. The host must still be attached when this runs, because the color lookup uses its
 * activity.
 */
package unnamed;

import com.bg.covermaker.R;
import androidx.core.content.ContextCompat;

public class ResetDelayRunnable implements Runnable {

    public final EraserToolFragment host;

    public ResetDelayRunnable(EraserToolFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        EraserToolFragment.getResetIcon(this.host).setImageResource(R.drawable.er_ic_reset_all);
        EraserToolFragment.getResetLabel(this.host).setTextColor(ContextCompat.getColor(EraserToolFragment.getAttachedActivity(this.host), R.color.color_eraser_tool_label));
    }

}
