/*
 * Page-change listener for the business card activity's pager that hides the soft keyboard
 * whenever page 0 or page 2 is selected; the scroll and state callbacks do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ui.activity.NEWBusinessCardMainActivity;
import androidx.viewpager.widget.ViewPager;

public class BusinessCardPageListener implements ViewPager.OnPageChangeListener {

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
            View focus = activity.getCurrentFocus();
            // With no focused view there is no window token to hide the keyboard from, so nothing
            // happens.
            if (focus != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }

    }
}
