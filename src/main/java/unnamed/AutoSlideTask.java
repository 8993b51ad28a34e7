/*
 * Advances the owner's ad pager one page at a time and reposts itself on the owner's handler every
 * 2500 ms. The loop continues until the handler, the pager or its adapter is null.
 */
package unnamed;

public class AutoSlideTask implements Runnable {
    public final AdvertiseFragment owner;

    public AutoSlideTask(AdvertiseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.handler == null || AdvertiseFragment.getAdvertisePagerFor(owner) == null
                || AdvertiseFragment.getAdvertisePagerFor(owner).getAdapter() == null) {
            return;
        }
        // Wrap around to the first page once the end has been reached
        if (AdvertiseFragment.getAdvertisePagerFor(owner).getCurrentItem() + 1 >= AdvertiseFragment.getAdvertisePagerFor(owner).getAdapter().getCount()) {
            AdvertiseFragment.setSelectedIndexFor(owner, 0);
        } else {
            AdvertiseFragment.setSelectedIndexFor(owner,
                    AdvertiseFragment.getAdvertisePagerFor(owner).getCurrentItem() + 1);
        }
        // Reads back the index just stored and scrolls to it with animation.
        AdvertiseFragment.getAdvertisePagerFor(owner).setCurrentItem(AdvertiseFragment.getSelectedIndexFor(owner), true);
        owner.handler.postDelayed(this, 2500L);
    }
}
