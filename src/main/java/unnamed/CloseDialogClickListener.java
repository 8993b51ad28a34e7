/*
 * Dismisses the dialog that BackgroundOptFragment.getDialog returns for the held fragment when the
 * view is tapped.
 */
package unnamed;

import android.view.View;

/*
 * Close button of BackgroundOptFragment's locked-catalog dialog.
 */
public class CloseDialogClickListener implements View.OnClickListener {
    public final BackgroundOptFragment fragment;

    public CloseDialogClickListener(BackgroundOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BackgroundOptFragment.getDialog(fragment).dismiss();
    }
}
