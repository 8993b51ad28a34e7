/*
 * Closes the given FullScreenActivity by calling finish() on it when the view is tapped.
 */
package unnamed;

import android.view.View;

import com.ui.activity.FullScreenActivity;

public class FinishClickListener implements View.OnClickListener {
  public final FullScreenActivity fullScreenActivity;
  
  public FinishClickListener(FullScreenActivity activity) {
    fullScreenActivity = activity;
  }
  
  @Override
  public void onClick(View v) {
    fullScreenActivity.finish();
  }
  
}
