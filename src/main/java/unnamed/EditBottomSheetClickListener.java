/*
 * Handles a click in a bottom sheet. It dismisses the sheet, logs a "btnEdit" event with source
 * "BottomSheetDialog" when the fragment has a tracker, and then asks the host activity to run
 * showAdThenEdit.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ui.activity.NEWBusinessCardMainActivity;

public class EditBottomSheetClickListener implements View.OnClickListener {
    public final MyDesignFragment owner;
    public final BottomSheetDialog dialog;

    public EditBottomSheetClickListener(MyDesignFragment owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MyDesignFragment.getTracker(owner) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "BottomSheetDialog");
            MyDesignFragment.getTracker(owner).logEvent("btnEdit", bundle);
        }
        ((NEWBusinessCardMainActivity) MyDesignFragment.getHostActivity(owner)).showAdThenEdit();
    }
}
