/*
 * Adapter listener for the sample card list. On a card click it stores the chosen SampleItem on
 * the fragment, then either opens the premium sign-up screen for a non-free card when the session
 * is not premium, or calls showAdThenEdit on the hosting activity. Only the position-and-object
 * click does anything; the other three callbacks are left empty.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.NEWBusinessCardMainActivity;

public class SampleRefreshListener implements AdapterListener {

    public final SampleImageListFragment2 fragment;

    public SampleRefreshListener(SampleImageListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, Object item) {
        try {
            // instanceof is false for null, so a null item or any other type is ignored without
            // logging.
            if (item != null && item instanceof SampleItem) {
                Log.i(SampleImageListFragment2.TAG, "Card Click -> " + item.toString());
                SampleItem selectedJson = (SampleItem) item;
                if (selectedJson != null) {
                    // The item is stored before the branch, so it is set even when the premium
                    // screen opens instead of the editor path.
                    SampleImageListFragment2.setSelectedItem(fragment, selectedJson);
                    // Paid cards open the premium sign-up screen for non-premium users
                    if (selectedJson.getIsFree() == 0 && !SessionManager.getInstance().isPremium()) {
                        // A getIsFree value of 0 counts as paid; any other value takes the else
                        // branch. The sign-up screen runs inside BaseFragmentActivity with the
                        // PremiumFragment and a bundle marking the source as pro_card.
                        Intent i = new Intent(SampleImageListFragment2.getActivity(fragment), BaseFragmentActivity.class);
                        PremiumFragment fragment1 = new PremiumFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("come_from", "pro_card");
                        i.putExtra("bundle", bundle);
                        i.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment1);
                        fragment.startActivity(i);
                    }
                    else {
                        // The cast expects NEWBusinessCardMainActivity as the host; any other host
                        // throws ClassCastException, which the catch below prints and swallows.
                        NEWBusinessCardMainActivity parentActivity = (NEWBusinessCardMainActivity) SampleImageListFragment2.getActivity(fragment);
                        parentActivity.showAdThenEdit();
                    }
                } else {
                    Log.e(SampleImageListFragment2.TAG, "Selected Json is null");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position, String id) {
    }

    @Override
    public void onItemChecked(int position, Boolean checked) {
    }
}
