package unnamed;

import android.view.View;

import com.talrono.obfontpicker.ui.activity.ObFontMainActivity;

/**
 * This is the pick font class
 */
public class FontPickerClickListener implements View.OnClickListener {

    /**
     * The Activity
     */
    public final ObFontMainActivity activity;

    /**
     * Instantiates a new pick font
     *
     * @param activity the Activity
     */
    public FontPickerClickListener(ObFontMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppDataManager.getInstance().openFontFragment(this.activity);
    }
}
