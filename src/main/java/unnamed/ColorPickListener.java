/*
 * Logs a color picked in the color picker dialog, then posts a DeferredSaveTask carrying it to the
 * calling thread's Looper, so the save runs after the callback returns.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

public class ColorPickListener implements ColorPickerDialog.OnColorPickedListener {

    public final PickBackgroundFragment owner;

    public ColorPickListener(PickBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onColorPicked(int color, String extra) {
        Log.e("PickBackgroundFragment","Color Picked : "+color);
        new Handler().post(new DeferredSaveTask(this,color));
    }
}
