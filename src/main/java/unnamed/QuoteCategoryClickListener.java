/*
 * Child-click handler of the grouped quote list. It takes the quote at (groupPosition,
 * childPosition) from the fragment's category list, returns it as an OK result and finishes the
 * host activity. Nothing happens unless ActivityUtils.isActivityAlive accepts the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.ui.template.ExpandableRecyclerView;

/**
 * A tap on a quote inside a category: returns it to the text entry dialog (request 523).
 */
public class QuoteCategoryClickListener implements ExpandableRecyclerView.OnChildClickListener {
    public final QuoteListFragment fragment;

    public QuoteCategoryClickListener(QuoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        Activity activity = fragment.getActivity();
        if (ActivityUtils.isActivityAlive(activity)) {
            Intent intent = new Intent();
            // Both positions index straight into quoteByCatList and that category's quote list, so
            // they must match the current data or get throws.
            intent.putExtra(QuoteListFragment.EXTRA_SELECTED_QUOTE,
                    fragment.quoteByCatList.get(groupPosition).getQuote_list().get(childPosition));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
