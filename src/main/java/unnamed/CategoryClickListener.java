/*
 * Click handler for one category row. It forwards the row's current adapter position, and the
 * category at that position, to the adapter's item listener. Nothing is forwarded when the holder
 * has no position (-1) or the bound category has no catalog id.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;
    public final Category category;

    public CategoryClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder, Category category) {
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        if (holder.getAdapterPosition() != -1 && category.getCatalogId() != null) {
            Log.i("CategoryAdapter", "Category Name : " + category.getName() + "Category Id : " + category.getCatalogId());
            if (CategoryAdapter.listenerOf(adapter) != null) {
                // Reads the item from the adapter's list at the live position instead of using the
                // bound category field. The listener gets whatever entry sits there now.
                CategoryAdapter.listenerOf(adapter).onItemClick(holder.getAdapterPosition(), CategoryAdapter.categoriesOf(adapter).get(holder.getAdapterPosition()));
            }
        } else {
            Log.e("CategoryAdapter", " Adapter Position OR Catalog Id Getting null");
        }
    }
}
