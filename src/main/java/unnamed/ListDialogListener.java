/*
 * Confirms the list item at a fixed position when a dialog's positive button is pressed, passing
 * it to the holder's host.
 */
package unnamed;

import android.content.DialogInterface;

public class ListDialogListener implements DialogCallback {
    public final ItemListHolder owner;
    public final int position;

    public ListDialogListener(ItemListHolder eventHandler, int position) {
        this.owner = eventHandler;
        this.position = position;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which, Object tag) {
        // Other buttons are ignored. The element at position is cast to CardDesign, so any other
        // type stored there throws ClassCastException.
        if (which == DialogInterface.BUTTON_POSITIVE && owner.host.jsonListListObj.get(position) != null) {
            CardDesign cardDesign = (CardDesign) owner.host.jsonListListObj.get(position);
            if (cardDesign != null) {
                owner.host.onItemConfirmed(cardDesign, position);
            }
        }
    }
}
