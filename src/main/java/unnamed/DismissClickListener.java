/*
 * Closes the owning sticker fragment's purchase dialog when the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
   public final StickerFragment dialogOwner ;

   public DismissClickListener(StickerFragment dialogOwner) {
      this.dialogOwner = dialogOwner;
   }

   @Override public void onClick(View v) {
      StickerFragment.getPurchaseDialog(dialogOwner).dismiss();
   }
}
