/*
 * Page listener for the user guide pager that updates the two buttons to match the selected page.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ui.user_guide.UserGuideActivity;

public class UserGuidePageListener implements ViewPager.OnPageChangeListener {

    public final UserGuideActivity activity;

    public UserGuidePageListener(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page index 2 hides the skip button and labels the next button DONE. Both branches set
        // both buttons, so moving back from page 2 restores skip and NEXT. INVISIBLE keeps the
        // skip button's space in the layout.
        if (i == 2) {
            UserGuideActivity.getSkipButton(activity).setVisibility(View.INVISIBLE);
            UserGuideActivity.getNextButton(activity).setText("DONE");
        } else {
            UserGuideActivity.getNextButton(activity).setText("NEXT");
            UserGuideActivity.getSkipButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
