/*
 * Handles a delete tap from a bottom sheet. It dismisses the sheet, logs a btnDelete event when a
 * tracker exists, and opens a Yes/No confirmation whose answer goes to a DeleteTemplateListener
 * wrapping this listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class DeleteClickListener implements View.OnClickListener {
    public final MyDesignFragment owner;
    public final BottomSheetDialog dialog;

    public DeleteClickListener(MyDesignFragment owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Done before the try block, so the sheet closes even if building the confirmation throws.
        dialog.dismiss();

        if (MyDesignFragment.getTracker(owner) != null) {
            Bundle params = new Bundle();
            params.putString("source", "BottomSheetDialog");
            MyDesignFragment.getTracker(owner).logEvent("btnDelete", params);
        }

        try {
            ConfirmDialog2 confirmDialog = ConfirmDialogFragment2.newInstance("Delete !!", "Are you sure you want to delete this card? ", "Yes", "No");
            confirmDialog.setDialogListener(new DeleteTemplateListener(this));

            // The confirmation is shown only while the owner's activity is alive. Any failure
            // while building or showing it is printed and swallowed.
            if (ActivityUtils.isActivityAlive(owner.activity)) {
                ConfirmDialog2.showDialog(confirmDialog, owner.activity);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
