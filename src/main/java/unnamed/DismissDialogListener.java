/*
 * Confirm-dialog click handler that simply dismisses the dialog it is handed.
 */
package unnamed;

public class DismissDialogListener implements ConfirmDialog.Builder.ConfirmDialogListener {

    public final SettingFragment owner;

    public DismissDialogListener(SettingFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(ConfirmDialog dialog) {
        dialog.dismiss();
    }
}
