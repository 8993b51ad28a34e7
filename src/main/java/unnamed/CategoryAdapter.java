/*
 * RecyclerView adapter for category cards, each with a name, an icon and a gradient background
 * picked by the category's gradient index. Taps go to a per-row click listener. The list shown is
 * the caller's own list, and filtering edits it in place. restoreFullList snapshots it into a
 * backup, and filter rebuilds the shown list from that backup by case-insensitive name match.
 * After each filter the adapter listener is told whether anything matched.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    public Context context;
    public AdapterListener listener;

    /**
     * Replaced by the caller's list in the constructor, so clear and add in filter change that
     * same list object.
     */
    public ArrayList<Catalog> categories = new ArrayList();
    public ArrayList<GradientDrawable> gradients = new ArrayList();
    /**
     * Backup that filter reads from. It stays empty until restoreFullList runs, so filtering
     * before that leaves the shown list empty.
     */
    public ArrayList<Catalog> filteredCategories = new ArrayList();

    public CategoryAdapter(Context context, ArrayList<Catalog> categoryList, ArrayList<GradientDrawable> gradientList) {
        this.categories = categoryList;
        this.gradients = gradientList;
        this.context = context;
        Log.i("CategoryAdapter", "categoryList Size :" + categoryList.size());
    }

    /**
     * Static accessors let other classes in the package read the listener and the shown list.
     */
    public static AdapterListener listenerOf(CategoryAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList categoriesOf(CategoryAdapter adapter) {
        return adapter.categories;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Call this once the shown list is complete and before the first filter. Every later filter
     * starts from the snapshot taken here, not from the current shown list.
     */
    public void restoreFullList() {
        this.filteredCategories.clear();
        this.filteredCategories.addAll(this.categories);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_category, parent, false);
        return new CategoryViewHolder(view);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public RelativeLayout layout;
        public TextView title;

        public CategoryViewHolder(View holder) {
            super(holder);
            this.title = holder.findViewById(R.id.categoryName);
            this.layout = holder.findViewById(R.id.layCategory);
            this.icon = holder.findViewById(R.id.icon);
        }

        public static TextView titleOf(CategoryViewHolder holder) {
            return holder.title;
        }

        public static ImageView iconOf(CategoryViewHolder holder) {
            return holder.icon;
        }

        public static RelativeLayout layoutOf(CategoryViewHolder holder) {
            return holder.layout;
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        try {
            Catalog category = this.categories.get(position);
            holder.title.setText(category.getName());
            // Only a first entry with catalog id -1 gets the create-design icon; every other entry
            // gets the regular card icon.
            if (position == 0 && category.getCatalogId().intValue() == -1) {
                holder.icon.setImageResource(R.drawable.ic_create_design);
            } else {
                holder.icon.setImageResource(R.drawable.ic_category_card);
            }
            // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                // gradient_id indexes the gradients list directly and must be in 0..size-1. An
                // out-of-range id is caught below, and the row is then left without a new
                // background or click listener.
                holder.layout.setBackgroundDrawable(this.gradients.get(category.getGradient_id()));
            } else {
                holder.layout.setBackground(this.gradients.get(category.getGradient_id()));
            }
            // A fresh listener is created on every bind so it holds this holder and the category
            // now at this position.
            holder.itemView.setOnClickListener(new CategoryClickListener(this, holder, category));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The keyword is lowercased once and tested as a substring of each lowercased name. For
     * example, "SA" becomes "sa", which keeps "Sale" and drops "Business". An empty keyword
     * restores every backed-up entry.
     */
    public void filter(String text) {
        String text2 = text.toLowerCase();
        Log.i("CategoryAdapter", "keyword: " + text2);
        this.categories.clear();
        if (text.length() == 0) {
            this.categories.addAll(this.filteredCategories);
        } else {
            for (Catalog cs : this.filteredCategories) {
                // Null entries in the backup are skipped.
                if (cs != null && cs.getName().toLowerCase().contains(text2)) {
                    this.categories.add(cs);
                }
            }
        }


        notifyDataSetChanged();
        // The boolean passed to onItemChecked is true only when no category matched.
        if (this.categories.size() > 0) {
            AdapterListener adapterListener = this.listener;
            if (adapterListener != null) {
                adapterListener.onItemChecked(0, false);
            }
        } else {
            AdapterListener adapterListener2 = this.listener;
            if (adapterListener2 != null) {
                adapterListener2.onItemChecked(0, true);
            }
        }
    }
}
