/*
 * Handles a tap on Preview in the bottom sheet. It dismisses the sheet first, logs a btnPreview
 * event when a tracker exists, and then either opens the saved image or explains why there is
 * none.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.FullScreenActivity;

/**
 * "Preview" of the My Designs options sheet: closes the sheet and shows the selected design's saved
 * image in FullScreenActivity.
 */
public class PreviewClickListener implements View.OnClickListener {
    public final MyDesignFragment owner;
    public final BottomSheetDialog dialog;

    public PreviewClickListener(MyDesignFragment owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MyDesignFragment.getTracker(owner) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "BottomSheetDialog");
            MyDesignFragment.getTracker(owner).logEvent("btnPreview", bundle);
        }
        Card card = MyDesignFragment.getSelectedItem(owner);
        // A missing card and a null sample image both become an empty string, so both lead to the
        // alert below.
        String sampleImg = card != null && card.getSampleImg() != null ? card.getSampleImg() : "";
        if (!sampleImg.isEmpty()) {
            // The activity is started only while the host activity is alive; otherwise the tap
            // ends after the sheet is dismissed.
            if (ActivityUtils.isActivityAlive(MyDesignFragment.getHostActivity(owner))) {
                Intent intent = new Intent(MyDesignFragment.getHostActivity(owner), FullScreenActivity.class);
                intent.putExtra("img_path", sampleImg);
                // The design's orientation is passed as an extra beside img_path.
                intent.putExtra("orientation", owner.orientation);
                owner.startActivity(intent);
            }
        } else {
            MyDesignFragment.showAlert(owner, "Preview unavailable!", "Design preview was not generated so you can't see it.\nPlease save again to generate a new preview.");
        }
    }
}
