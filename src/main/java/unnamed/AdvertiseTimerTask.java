/*
 * Advances the activity's card pager one page every five seconds and wraps back to the first page,
 * reposting itself on the activity's handler until the pager or the handler is gone.
 */
package unnamed;

import com.ui.activity.BusinessCardMainActivity;
import androidx.viewpager.widget.PagerAdapter;

public class AdvertiseTimerTask implements Runnable {
    public final BusinessCardMainActivity activity;

    public AdvertiseTimerTask(BusinessCardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The repost at the end sits inside this check, so the cycle stops once either is null.
        if (BusinessCardMainActivity.getCardPagerOf(activity) != null && activity.handler != null) {
            PagerAdapter adapter = BusinessCardMainActivity.getCardPagerOf(activity).getAdapter();
            if (adapter != null) {
                // With 3 pages and the pager on page 2, the stored page becomes 3; the next run
                // sees 3 >= 3 and resets it to 0.
                if (BusinessCardMainActivity.getCurrentPageOf(activity) >= adapter.getCount()) {
                    BusinessCardMainActivity.setCurrentPageOf(activity, 0);
                } else {
                    BusinessCardMainActivity.setCurrentPageOf(activity, BusinessCardMainActivity.getCardPagerOf(activity).getCurrentItem()+1);
                }
            }
            BusinessCardMainActivity.getCardPagerOf(activity).setCurrentItem(BusinessCardMainActivity.getCurrentPageOf(activity), true);
            activity.handler.postDelayed(this, 5000);
        }
    }
}
