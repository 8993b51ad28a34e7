/*
 * Click handler for one item of a TemplateAdapter: it marks the item's value as selected in the
 * adapter, then passes that value to the adapter's listener if one is set.
 */
package unnamed;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final Item item;

    public ActionClickListener2(TemplateAdapter templateAdapter, Item item) {
        this.adapter = templateAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectItem(this.item.getValue());
        if (TemplateAdapter.getListener(this.adapter) != null) {
            TemplateAdapter.getListener(this.adapter).onItemClick(this.item.getValue());
        }
    }
}
