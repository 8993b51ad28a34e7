/*
 * Moves an AdsGamesFragment's ad pager forward one page with animation every 2500 ms, and reposts
 * itself on the fragment's timerHandler. Rescheduling stops once the handler, pager or adapter is
 * null.
 */
package unnamed;

public class AutoScrollRunnable implements Runnable {
    public final AdsGamesFragment carousel;

    public AutoScrollRunnable(AdsGamesFragment adsGamesFragment) {
        carousel = adsGamesFragment;
    }

    @Override
    public void run() {
        if (carousel.timerHandler != null && AdsGamesFragment.getAdvertisePager(carousel) != null && AdsGamesFragment.getAdvertisePager(carousel).getAdapter() != null) {
            // The wrap check uses the stored page, but the increment uses the pager's item. With 3
            // pages on item 2, one tick requests index 3 and the next resets to 0.
            if (AdsGamesFragment.getCurrentPage(carousel) >= AdsGamesFragment.getAdvertisePager(carousel).getAdapter().getCount()) {
                AdsGamesFragment.setCurrentPage(carousel, 0);
            } else {
                AdsGamesFragment.setCurrentPage(carousel, AdsGamesFragment.getAdvertisePager(carousel).getCurrentItem() + 1);
            }
            AdsGamesFragment.getAdvertisePager(carousel).setCurrentItem(AdsGamesFragment.getCurrentPage(carousel), true);
            carousel.timerHandler.postDelayed(this, 2500L);
        }
    }
}
