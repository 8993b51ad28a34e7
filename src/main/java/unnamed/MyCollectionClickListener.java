/*
 * Click handler that opens BaseFragmentActivity with a new SavedDraftFragment passed in the intent
 * under the "EXTRA_FRAGMENT_SIGNUP" key. The putExtra call needs that fragment type to be
 * Serializable or Parcelable.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.BusinessCardMainActivity;

public class MyCollectionClickListener implements View.OnClickListener {
    public final BusinessCardMainActivity activity;

    public MyCollectionClickListener(BusinessCardMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BaseFragmentActivity.class);
        intent.putExtra("EXTRA_FRAGMENT_SIGNUP", new SavedDraftFragment());
        activity.startActivity(intent);
    }
}
