/*
 * Cancels the clicked dialog whatever button was pressed; the stored fragment plays no part in
 * handling the click.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {
    public final MyArtFragment fragment;


    public CancelDialogListener2(MyArtFragment fragment) {


        this.fragment = fragment;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.cancel();
    }
}
