/*
 * Handles the copy action from a design's bottom sheet. It closes the sheet, logs an analytics
 * event, and stores the fragment's selected design as JSON through the database helper. It then
 * puts the copy into the shown list. MyDesignFragment supplies all the shared state (tracker,
 * helper, Gson, selected item, list, adapter) through static accessors.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

public class DuplicateClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final MyDesignFragment manager;

    public DuplicateClickListener(MyDesignFragment myDesignFragment, BottomSheetDialog bottomSheetDialog) {
        this.manager = myDesignFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (MyDesignFragment.getTracker(this.manager) != null) {
            Bundle arg1 = new Bundle();
            arg1.putString("source", "BottomSheetDialog");
            MyDesignFragment.getTracker(this.manager).logEvent("btnMakeCopy", arg1);
        }
        if (MyDesignFragment.getDbHelper(this.manager) != null) {
            // The string returned by insertDesign is parsed as an int, so a non-numeric result
            // throws NumberFormatException; a value of 0 or less is treated as failure below.
            int i = Integer.parseInt(MyDesignFragment.getDbHelper(this.manager).insertDesign(MyDesignFragment.getGson(this.manager).toJson(MyDesignFragment.getSelectedItem(this.manager))));
            if (i > 0) {
                Card copy = MyDesignFragment.getSelectedItem(this.manager).copy();
                // The copy carries the newly returned id, which keeps it distinct from the
                // selected item it was copied from.
                copy.setReEdit_Id(i);
                // Index 1 leaves the entry at index 0 in front; an empty list makes this add throw
                // IndexOutOfBoundsException.
                MyDesignFragment.getDesignList(this.manager).add(1, copy);
                if (MyDesignFragment.getAdapter(this.manager) != null) {
                    MyDesignFragment.getAdapter(this.manager).notifyDataSetChanged();
                }
            } else {
                Snackbar.make(MyDesignFragment.getEmptyView(this.manager), "Failed to duplicate this template. please try Again Later.", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
