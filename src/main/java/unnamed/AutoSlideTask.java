package unnamed;

public class AutoSlideTask implements Runnable {
    public final AdvertiseFragment owner;

    public AutoSlideTask(AdvertiseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        if (owner.handler == null || AdvertiseFragment.getAdvertisePager(owner) == null
                || AdvertiseFragment.getAdvertisePager(owner).getAdapter() == null) {
            return;
        }
        // Wrap around to the first page once the end has been reached
        if (AdvertiseFragment.getSelectedIndex(owner) >= AdvertiseFragment.getAdvertisePager(owner).getAdapter().getCount()) {
            AdvertiseFragment.setSelectedIndex(owner, 0);
        } else {
            AdvertiseFragment.setSelectedIndex(owner,
                    AdvertiseFragment.getAdvertisePager(owner).getCurrentItem() + 1);
        }
        AdvertiseFragment.getAdvertisePager(owner).setCurrentItem(AdvertiseFragment.getSelectedIndex(owner), true);
        owner.handler.postDelayed(this, 2500L);
    }
}
