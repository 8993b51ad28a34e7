/*
 * Fades a FloatingActionMenu's background: on each frame the animator's current value becomes the
 * alpha channel, combined with the fixed red, green and blue. The animator must produce Integer
 * values in 0 to 255, e.g. from ValueAnimator.ofInt(0, 255), or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.github.clans.fab.FloatingActionMenu;

public class BackgroundColorUpdater implements ValueAnimator.AnimatorUpdateListener
{
    public final int red;
    public final int blue;
    public final int green;
    public final FloatingActionMenu menu;

    public BackgroundColorUpdater(FloatingActionMenu menu, int red, int green, int blue)
    {
        this.menu = menu;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        Integer value = (Integer) animation.getAnimatedValue();
        menu.setBackgroundColor(Color.argb(value, red, green, blue));
    }
}
