/*
 * Small UI helpers for dp-to-pixel conversion, tinting a drawable with a color matrix, and saving
 * or reading a last-picked color string in the "colpick" preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class UiUtils {
    public static float dpToPx(Context context, float valueInDp) {
        // Uses the display density, so 16 dp becomes 32 px on a screen with density 2.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, context.getResources().getDisplayMetrics());
    }

    public static void saveLastColor(Context context, String lastColor) {
        try {
            // Parsing first rejects any string Color.parseColor cannot read; it throws, the save
            // is skipped and the stack trace is printed.
            Color.parseColor(lastColor);
            SharedPreferences.Editor preferences = context.getSharedPreferences("colpick", Context.MODE_PRIVATE).edit();
            preferences.putString("lastColor", lastColor);
            // commit writes synchronously on the calling thread.
            preferences.commit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static String getLastColor(Context context) {
        String result = null;
        try {
            result = context.getSharedPreferences("colpick", Context.MODE_PRIVATE).getString("lastColor", null);
            // A missing key yields null, which parseColor also rejects, so both a missing and an
            // unreadable stored value return null.
            Color.parseColor(result);
        } catch (Exception ignore) {
            ignore.printStackTrace();
            result = null;
        }
        return result;
    }

    public static Drawable applyColorFilter(Drawable d, int color) {
        // Each channel is scaled down to 0..255. For 0xFF8040, red is 0x800000 / 0xFFFF = 128,
        // green is 0x4000 / 0xFF = 64, and blue is 0x40 = 64. The color's alpha byte is ignored.
        int r = (color & 0xff0000) / 0xffff;
        int g = (color & 0xff00) / 0xff;
        int b = (color & 0xff);
        // The first three rows zero the source channels and keep only the offset, so every pixel
        // takes the chosen color. The last row passes the source alpha through, so the drawable
        // keeps its shape and transparency.
        float[] matrix = new float[]{
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0};
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);

        // A null drawable is returned as null without error.
        if (d != null) {
            d.setColorFilter(colorFilter);
        }
        return d;
    }

}
