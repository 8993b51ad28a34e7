/*
 * Forwards a click on a list row to the SearchView by calling its b method with the clicked
 * position, 0 and null; the row view and id are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    public final SearchView searchView;

    public SearchItemClickListener(SearchView view)
    {
        this.searchView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        searchView.b(i, 0, null);
    }
}
