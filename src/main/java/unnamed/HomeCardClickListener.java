/*
 * Handles taps and check changes from the my-design list for a MyDesignFragment. A tapped Card
 * becomes the fragment's selected item before the host activity shows an ad and opens the editor.
 * A check change stores the item and position, then opens the options sheet, and the (View, int)
 * tap opens a CustomRatioFragment.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.ui.activity.NEWBusinessCardMainActivity;

public class HomeCardClickListener implements AdapterListener {


    public final MyDesignFragment owner;

    public HomeCardClickListener(MyDesignFragment ownerFragment) {
        this.owner = ownerFragment;
    }

    /**
     * The String variant ignores every event.
     */
    @Override
    public void onItemClick(int position, String s) {

    }

    @Override
    public void onItemClick(int mSelectedPosition, Object object) {

        try {
            if (object != null) {
                // Objects other than Card are ignored without a log.
                if (object instanceof Card) {
                    Log.i("HomeMyDesignFragment", "Card Click -> " + object.toString());
                    Card card = (Card) object;

                    if (card != null) {

                        MyDesignFragment.setSelectedItem(owner, card);

                        ((NEWBusinessCardMainActivity) MyDesignFragment.getHostActivity(owner)).showAdThenEdit();
                    } else {
                        Log.e("HomeMyDesignFragment", "" + "Selected Json is null");
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onItemChecked(int checkPosition, Boolean isChecked) {

        try {

            // An index of -1 or an empty or missing list stores nothing. An index past the end
            // throws inside the try and is only printed.
            if (checkPosition != -1) {
                if (MyDesignFragment.getDesignList(owner) != null && MyDesignFragment.getDesignList(owner).size() > 0) {
                    if (MyDesignFragment.getDesignList(owner).get(checkPosition) != null) {
                        MyDesignFragment.setSelectedItem(owner, MyDesignFragment.getDesignList(owner).get(checkPosition));
                        MyDesignFragment.setSelectedPosition(owner, checkPosition);
                    } else {
                        Log.e("HomeMyDesignFragment", "" + "Selected Json is null");
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Outside the try, so the options sheet opens even when no item was stored.
        MyDesignFragment.openOptionsSheet(owner);
    }

    @Override
    public void onItemClick(View v, int position) {
        // The clicked view and position are not used: each call gets a fresh CustomRatioFragment.
        CustomRatioFragment fragment = new CustomRatioFragment();

        MyDesignFragment.openSignup(owner, fragment);
    }
}
