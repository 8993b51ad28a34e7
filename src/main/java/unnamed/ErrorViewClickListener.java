/*
 * Retry handler for a sample image list's error view. It shows the progress bar and then asks the
 * fragment to reload its first page.
 */
package unnamed;

import android.view.View;

public class ErrorViewClickListener implements View.OnClickListener {
    public final SampleImageListFragment2 host;

    public ErrorViewClickListener(SampleImageListFragment2 i) {
        host = i;
    }

    @Override
    public void onClick(View v) {
        SampleImageListFragment2.getProgressBar(host).setVisibility(View.VISIBLE);
        SampleImageListFragment2.reloadFirstPage(host);
    }
}
