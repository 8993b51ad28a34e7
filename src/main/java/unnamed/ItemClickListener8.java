/*
 * Handles a click on a sample card in a list fragment. It records the selected item on the
 * fragment. For a paid card, when the user is not pro, it opens the premium screen; otherwise it
 * asks the main activity to show an interstitial or go to the editor. Only the Object overload of
 * onItemClick acts; the other three callbacks are empty.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;

public class ItemClickListener8 implements AdapterListener {
    public final SampleImageListFragment fragment;

    public ItemClickListener8(SampleImageListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onItemClick(int position, Object item) {
        // If the activity is not a BusinessCardMainActivity, the cast fails; that failure, like
        // any other Throwable here, is only printed.
        try{
            // Null items and items of any other type are ignored.
            if (item != null && item instanceof SampleItem) {
            Log.i(SampleImageListFragment.TAG, "Card Click -> " + item.toString());

            SampleItem bannerData = (SampleItem) item;
            if (bannerData != null) {
                SampleImageListFragment.setSelectedItemOf(fragment, bannerData);
                // A getIsFree value of 0 marks a paid card; for a pro user the check fails and the
                // click takes the editor path instead.
                if (bannerData.getIsFree() == 0 && !SessionManager.getInstance().isProUser()) {

                    // Here fragment still means the field. The local variable declared below
                    // shadows it, which is why the startActivity call names
                    // ItemClickListener8.this.fragment.
                    Intent intent = new Intent(SampleImageListFragment.activityOf(fragment),
                            BaseFragmentActivity.class);
                    PremiumFragment fragment = new PremiumFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("come_from", "pro_card");
                    intent.putExtra("bundle", bundle2);
                    intent.putExtra("EXTRA_FRAGMENT_SIGNUP", fragment);
                    ItemClickListener8.this.fragment.startActivity(intent);
                } else {
                    ((BusinessCardMainActivity) SampleImageListFragment.activityOf(fragment)).showInterstitialOrEdit();
                }
            } else {
                Log.e(SampleImageListFragment.TAG, "Selected Json is null");
            }
        }}catch (Throwable e){e.printStackTrace();}
    }
    @Override
    public void onItemClick(int position, String item) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {

    }

}
