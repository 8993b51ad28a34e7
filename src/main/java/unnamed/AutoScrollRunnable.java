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
            if (AdsGamesFragment.getAdvertisePager(carousel).getCurrentItem() + 1 >= AdsGamesFragment.getAdvertisePager(carousel).getAdapter().getCount()) {
                AdsGamesFragment.setCurrentPage(carousel, 0);
            } else {
                AdsGamesFragment.setCurrentPage(carousel, AdsGamesFragment.getAdvertisePager(carousel).getCurrentItem() + 1);
            }
            AdsGamesFragment.getAdvertisePager(carousel).setCurrentItem(AdsGamesFragment.getCurrentPage(carousel), true);
            carousel.timerHandler.postDelayed(this, 2500L);
        }
    }
}
