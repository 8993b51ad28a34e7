/*
 * Handles a tap by asking a BackgroundOptFragment's pager adapter for its current page; when that
 * page is a PurchaseFragment, it opens its login flow and dismisses the fragment's dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class PurchaseClickListener implements View.OnClickListener {
    public final BackgroundOptFragment fragment;

    public PurchaseClickListener(BackgroundOptFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.e("BackgroundOptFragment", "Launch purchase flow");
        if (BackgroundOptFragment.getPagerAdapter(fragment) != null) {
            androidx.fragment.app.Fragment purchaseFragment = BackgroundOptFragment.getPagerAdapter(fragment).getCurrentFragment();
            // Nothing happens if the current page is another fragment type or null. The dialog
            // then stays open.
            if (purchaseFragment != null && purchaseFragment instanceof PurchaseFragment) {
                ((PurchaseFragment) purchaseFragment).openLoginActivity();
                BackgroundOptFragment.getDialog(fragment).dismiss();
            }
        }
    }
}
