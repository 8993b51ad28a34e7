/*
 * On click, passes adapter.getPage() to the adapter's int-value callback; when no callback is set,
 * the click only logs a message.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class PageAppendClickListener implements View.OnClickListener {

    public final CategoryImageAdapter2 adapter;

    public PageAppendClickListener(CategoryImageAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (CategoryImageAdapter2.getValueCallback(adapter) != null) {
            CategoryImageAdapter2.getValueCallback(adapter).onIntValue(adapter.getPage());
        } else {
            Log.i("CategoryImageAdapterNew", "pageAppendListener getting null.");
        }
    }
}
