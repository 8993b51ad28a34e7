package unnamed;

import android.view.View;

public class EmptyViewClickListener implements View.OnClickListener {
    public final AdvertiseFragment owner;

    public EmptyViewClickListener(AdvertiseFragment advertiseActivity) {
        this.owner = advertiseActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AdvertiseFragment.getProgressBar(this.owner).setVisibility(View.VISIBLE);
        AdvertiseFragment.fetchAdvertiseFrom(this.owner, true);
    }
}
