/*
 * Advances the activity's advertisement pager one page per run and reposts itself on the
 * activity's handler every 5000 ms. A single post therefore keeps the slideshow going until the
 * pager or the handler is null.
 */
package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;
import androidx.viewpager.widget.PagerAdapter;

public class AutoSlideRunnable implements Runnable {
    public final NEWBusinessCardMainActivity activity;

    public AutoSlideRunnable(NEWBusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NEWBusinessCardMainActivity.getAdvertisePager(activity) != null && activity.handler != null) {
            PagerAdapter pagerAdapter = NEWBusinessCardMainActivity.getAdvertisePager(activity).getAdapter();
            if (pagerAdapter != null && NEWBusinessCardMainActivity.getAdvertisePager(activity) != null) {
                // The wrap happens one run late. With 3 pages and current item 2, the step becomes
                // 3; the next run sees 3 >= 3 and returns to page 0.
                if (NEWBusinessCardMainActivity.getPurchaseStep(activity) >= pagerAdapter.getCount()) {
                    NEWBusinessCardMainActivity.setPurchaseStep(activity, 0);
                } else {
                    NEWBusinessCardMainActivity.setPurchaseStep(activity, NEWBusinessCardMainActivity.getAdvertisePager(activity).getCurrentItem() + 1);
                }
            }
            NEWBusinessCardMainActivity.getAdvertisePager(activity).setCurrentItem(NEWBusinessCardMainActivity.getPurchaseStep(activity), true);
            activity.handler.postDelayed(this, 5000);
        }
    }
}
