package unnamed;

/**
 * Moves the "Apps" page's banner strip forward one page every 2500 ms and reposts itself on the
 * fragment's timerHandler, back to the first page after the last.
 */
public class AppsAutoScrollRunnable implements Runnable {

    public final AdsAppsFragment fragment;

    public AppsAutoScrollRunnable(AdsAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.timerHandler != null && fragment.advertiseViewPager != null && fragment.advertiseViewPager.getAdapter() != null) {
            if (fragment.advertiseViewPager.getCurrentItem() + 1 >= fragment.advertiseViewPager.getAdapter().getCount()) {
                fragment.currentAdvertisePosition = 0;
            } else {
                fragment.currentAdvertisePosition = fragment.advertiseViewPager.getCurrentItem() + 1;
            }
            fragment.advertiseViewPager.setCurrentItem(fragment.currentAdvertisePosition, true);
            fragment.timerHandler.postDelayed(this, 2500L);
        }
    }
}
