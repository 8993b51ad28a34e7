package unnamed;

import android.os.Build;
import android.view.View;

import com.ui.activity.BaseFragmentActivity;

/**
 * This is the on back button click class
 */
public class BackClickListener implements View.OnClickListener {

    /**
     * The Base activity
     */
    public final BaseFragmentActivity activity;

    /**
     * Instantiates a new on back button click
     *
     * @param activity the Base activity
     */
    public BackClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            this.activity.finishAfterTransition();
        else
            this.activity.finish();
    }
}
