/*
 * Click handler that makes a view act like the back button by calling onBackPressed on the
 * PhotoPickerActivity it was built with.
 */
package unnamed;

import android.view.View;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class PhotoPickerBackClickListener implements View.OnClickListener {


    public final PhotoPickerActivity activity;

    public PhotoPickerBackClickListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
