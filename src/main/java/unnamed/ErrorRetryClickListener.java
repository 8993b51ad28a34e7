package unnamed;

import android.view.View;

/**
 * Tap on the categories' error view: shows its progress bar and syncs the categories again.
 */
public class ErrorRetryClickListener implements View.OnClickListener {

    public final CategoryListFragment fragment;

    public ErrorRetryClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (CategoryListFragment.getErrorProgressBar(fragment) != null) {
            CategoryListFragment.getErrorProgressBar(fragment).setVisibility(View.VISIBLE);
        }
        CategoryListFragment.callReloadCategories(fragment);
    }
}
