/*
 * Builds its views in code rather than from a layout. setupPicker creates the root with the
 * preview, the hex text and the sliders, and setupButtons appends Cancel and OK to that root, so
 * setupPicker has to run first. The colour lives in the color field: any slider change rebuilds it
 * from all three sliders and refreshes the preview and the hex text. OK dismisses the dialog and
 * passes the colour with its hex string to the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bg.covermaker.R;

/*
 * The custom colour dialog (editor colours, background colour): a preview of the colour, its hex
 * value and a red, a green and a blue slider; OK hands the colour to the listener.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_TYPE = 0;

    public interface OnColorPickedListener {
        void onColorPicked(int color, String hexVal);
    }

    public OnColorPickedListener listener;
    /**
     * White makes each slider start at 255 and the hex text read #FFFFFF.
     */
    public int color = Color.WHITE;
    public LinearLayout root;
    public View preview;
    public TextView hexText;
    public SeekBar redBar, greenBar, blueBar;

    public ColorPickerDialog(Context context, int type) {
        super(context);
    }

    public static ColorPickerDialog create(Context context, int type) {
        return new ColorPickerDialog(context, type);
    }

    public void setListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    /* Builds the preview, the hex value and the three sliders. */
    public void setupPicker() {
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        root.setPadding(pad, pad, pad, pad);

        preview = new View(getContext());
        preview.setId(R.id.colorPickerPreview);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(64)));

        hexText = new TextView(getContext());
        hexText.setId(R.id.colorPickerHex);
        hexText.setGravity(Gravity.CENTER);
        root.addView(hexText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        redBar = addBar(R.id.colorPickerRed, Color.red(color));
        greenBar = addBar(R.id.colorPickerGreen, Color.green(color));
        blueBar = addBar(R.id.colorPickerBlue, Color.blue(color));
        // showColor runs after the sliders exist, so the preview and the hex text match the
        // starting colour.
        setContentView(root);
        showColor();
    }

    /* Adds Cancel and OK under the sliders. */
    public void setupButtons() {
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);

        Button cancel = new Button(getContext());
        cancel.setId(R.id.colorPickerCancel);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel);

        Button ok = new Button(getContext());
        ok.setId(R.id.colorPickerOk);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs; Cancel dismisses without
                // telling it.
                dismiss();
                if (listener != null) {
                    listener.onColorPicked(color, hexOf(color));
                }
            }
        });
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public final SeekBar addBar(int id, int value) {
        SeekBar bar = new SeekBar(getContext());
        bar.setId(id);
        // 0 to 255 is the range of one 8-bit colour channel.
        bar.setMax(255);
        // Progress is set before the listener is attached, so building redBar cannot reach
        // onProgressChanged while greenBar and blueBar are still null.
        bar.setProgress(value);
        bar.setOnSeekBarChangeListener(this);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public final void showColor() {
        preview.setBackgroundColor(color);
        hexText.setText(hexOf(color));
    }

    public static String hexOf(int color) {
        // Masks off alpha and prints six zero-padded uppercase hex digits: Color.rgb(255, 0, 16)
        // is 0xFFFF0010, which masks to 0xFF0010 and gives #FF0010.
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public final int dp(int value) {
        // Scales by the display density and truncates: 16dp at density 2.0 gives 32 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // All three sliders are read, not just the one that moved, and Color.rgb sets alpha to
        // 255, so the colour is opaque. fromUser is ignored, so programmatic changes update the
        // colour too.
        color = Color.rgb(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
        showColor();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
