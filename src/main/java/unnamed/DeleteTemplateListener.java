/*
 * Dialog callback that, on the positive button, deletes the selected design of the
 * MyDesignFragment reached through its DeleteClickListener and reloads the fragment's list from
 * the database. Other buttons do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;

public class DeleteTemplateListener implements DialogCallback {
    public final DeleteClickListener owner;

    public DeleteTemplateListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialogInterface, int i, @Nullable Object o) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            if (MyDesignFragment.getStorage(owner.owner) != null && MyDesignFragment.getDbHelper(owner.owner) != null) {
                // The return of deleteDesign counts as success only above zero; zero or a negative
                // value shows the failure snackbar instead of refreshing.
                long id = MyDesignFragment.getDbHelper(owner.owner).deleteDesign(
                        MyDesignFragment.getSelectedItem(owner.owner).getReEdit_Id());
                if (id > 0) {
                    if (MyDesignFragment.getDbHelper(owner.owner) != null)
                        MyDesignFragment.refreshDesignList(owner.owner, MyDesignFragment.getDbHelper(owner.owner).getAllDesigns());
                } else
                    Snackbar.make(MyDesignFragment.getEmptyView(owner.owner),
                            "Failed to delete this template. please try Again Later.", Snackbar.LENGTH_LONG).show();
            } else {
                // Same message as a failed delete, so the user sees one failure whether storage or
                // the database helper is missing.
                Snackbar.make(MyDesignFragment.getEmptyView(owner.owner),
                        "Failed to delete this template. please try Again Later.", Snackbar.LENGTH_LONG).show();
            }
        }
    }
}
