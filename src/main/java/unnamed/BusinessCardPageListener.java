package unnamed;

import com.ui.activity.NEWBusinessCardMainActivity;

public class BusinessCardPageListener implements PagerCompat.OnPageChangeListener {

    public final NEWBusinessCardMainActivity activity;

    public BusinessCardPageListener(NEWBusinessCardMainActivity businessCardActivity) {
        activity = businessCardActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0 || i == 2) {
            CameraUtils.update(activity);
        }

    }
}
