/*
 * Filters CategoryListFragment's category list as the user types. Each text change passes the
 * upper-cased text to the adapter's filter. The before and after callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public class SearchTextWatcher implements TextWatcher {

    public final CategoryListFragment owner;

    public SearchTextWatcher(CategoryListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        if (!s.equals("")) {
            CategoryListFragment.getCategories(owner).size();
            // Upper-cased first, so typing "abc" calls filter("ABC").
            CategoryListFragment.getAdapter(owner).filter(s.toString().toUpperCase());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2,
                                  int arg3) {
    }

}
