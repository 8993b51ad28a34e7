/*
 * Click handler that works only when the sticker fragment's pager currently shows a HintPanel: it
 * opens the category matching the fragment's stickerType and then dismisses the fragment's
 * purchase dialog.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class BackgroundOptClickListener implements View.OnClickListener {


    public final StickerFragment fragment;


    public BackgroundOptClickListener(StickerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        Log.e("BackgroundOptFragment", "Launch purchase flow");
        if (StickerFragment.getPagerAdapter(fragment) != null) {
            BaseFragment currentFragment = StickerFragment.getPagerAdapter(fragment).getCurrentFragment();
            // Any other page, or a null pager adapter, makes the click do nothing beyond the log
            // line.
            if (currentFragment != null && currentFragment instanceof HintPanel) {

                ((HintPanel) currentFragment).openCategory(fragment.stickerType);
                StickerFragment.getPurchaseDialog(fragment).dismiss();
            }
        }
    }
}
