/*
 * RecyclerView adapter that shows pattern thumbnails in cards and highlights one of them. Each
 * bind gives the holder a back reference to the adapter before loading, because the holder reaches
 * the image loader through it. The click and image-load listeners read and change adapter state
 * through the static accessors. The card color is decided twice per bind, and the PrefsManager
 * check runs last, so it wins. Recycled holders have their thumbnail cleared through the same
 * image loader.
 */
package unnamed;

import com.bg.covermaker.R;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * This is the oBC shape pattern adapter
 */
public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {

    /**
     * The constant TAG
     */
    public static final String TAG = "wD";

    /**
     * The Context
     */
    public Context context;

    /**
     * The Image loader
     */
    public ImageLoader2 imageLoader;

    /**
     * The Recycler View
     */
    public RecyclerView recyclerView;

    /**
     * The Patterns
     */
    public ArrayList<ImageListResponse.ImageItem> patterns = new ArrayList<>();

    /**
     * The Click listener
     */
    public StringCallback clickListener;

    /**
     * The Selected index
     */
    public int selectedIndex = -1;

    /**
     * The Default color
     */
    public int defaultColor;

    /**
     * The Selected color
     */
    public int selectedColor;

    /**
     * Instantiates a new oBC shape pattern adapter
     *
     * @param context the Context
     * @param imageLoader the Image loader
     * @param patterns the Patterns
     * @param defaultColor the Default color
     * @param selectedColor the Selected color
     */
    public PatternAdapter(Context context, ImageLoader2 imageLoader, ArrayList<ImageListResponse.ImageItem> patterns, int defaultColor, int selectedColor) {
        this.context = context;
        this.imageLoader = imageLoader;
        // The caller's list is kept by reference and replaces the field's initial empty list, so
        // later changes to it show up on the next count or bind.
        this.patterns = patterns;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        // Calls size() on the list, so a null list throws here.
        Log.i(TAG, "ObCShapePatternAdapter: Size of Pattern List : " + patterns.size());
    }

    /**
     * Static accessors used by the item click and image load listeners
     */
    public static RecyclerView getRecyclerView(PatternAdapter adapter) {
        // Null until onAttachedToRecyclerView has run.
        return adapter.recyclerView;
    }

    public static int getSelectedIndex(PatternAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static int getDefaultColor(PatternAdapter adapter) {
        return adapter.defaultColor;
    }

    public static StringCallback getClickListener(PatternAdapter adapter) {
        return adapter.clickListener;
    }

    public static ArrayList getPatterns(PatternAdapter adapter) {
        return adapter.patterns;
    }

    public static int getSelectedColor(PatternAdapter adapter) {
        return adapter.selectedColor;
    }

    public static ImageLoader2 getImageLoader(PatternAdapter adapter) {
        return adapter.imageLoader;
    }

    /**
     * Returns the stored index so a caller can assign and use the value in one expression.
     */
    public static int setSelectedIndex(PatternAdapter adapter, int index) {
        adapter.selectedIndex = index;
        return index;
    }

    /**
     * This is the oBC shape pattern view holder
     */
    public static class PatternViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Sample image
         */
        public ImageView sampleImage;

        /**
         * The Progress bar
         */
        public ProgressBar progressBar;

        /**
         * The Image item
         */
        public ImageListResponse.ImageItem item;

        /**
         * Set by onBindViewHolder and null before the first bind; loadImage reads the image loader
         * through it.
         */
        public PatternAdapter adapter;

        /**
         * The Color picker view
         */
        public CardView colorPickerView;

        /**
         * The Lay color
         */
        public CardView layColor;

        /**
         * Instantiates a new oBC shape pattern view holder
         *
         * @param itemView the Item view
         */
        public PatternViewHolder(View itemView) {
            super(itemView);
            this.sampleImage = itemView.findViewById(R.id.sample1);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.colorPickerView = itemView.findViewById(R.id.color_picker_view);
            this.layColor = itemView.findViewById(R.id.layColor);
        }

        public static CardView getLayColor(PatternViewHolder holder) {
            return holder.layColor;
        }

        public static ImageView getSampleImage(PatternViewHolder holder) {
            return holder.sampleImage;
        }

        public static ProgressBar getProgressBar(PatternViewHolder holder) {
            return holder.progressBar;
        }

        /**
         * Bind item
         *
         * @param item the Image item.
         */
        public void bindItem(ImageListResponse.ImageItem item) {
            this.item = item;
            // A null or empty compressed image URL starts no load for this item.
            if (this.item.getCompressedImg() != null && !this.item.getCompressedImg().isEmpty()) {
                loadImage(this.item.getCompressedImg());
            }
        }

        /**
         * Load image
         *
         * @param url the URL
         */
        public void loadImage(String url) {
            try {
                // With no image view or an empty URL, the spinner is hidden instead of starting a
                // load.
                if (this.sampleImage != null && !url.isEmpty()) {
                    this.progressBar.setVisibility(View.VISIBLE);
                    // The spinner is shown before the load starts, and the listener receives this
                    // holder so it can reach the holder's views.
                    PatternAdapter.getImageLoader(adapter).loadImage(this.sampleImage, url, new ImageHideListener(this));
                } else {
                    this.progressBar.setVisibility(View.GONE);
                }
            } catch (Exception iex) {
                iex.printStackTrace();
            }
        }
    }

    /**
     * Sets click listener
     *
     * @param listener the Click listener
     */
    public void setClickListener(StringCallback listener) {
        this.clickListener = listener;
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_cs_pattern_item, parent, false);
        return new PatternViewHolder(view);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        // The count follows the held list, so adding to it needs a notify call to show the new
        // items.
        return this.patterns.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Stores the RecyclerView so the listeners can reach it through getRecyclerView.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(PatternViewHolder holder, int position) {
        try {
            // Must come before bindItem, because loadImage reads the image loader through
            // holder.adapter.
            holder.adapter = this;
            holder.bindItem(this.patterns.get(position));

            // This first color is overwritten just below. For example, with selectedIndex 2, trans
            // 4 and a saved position of 5, row 2 first gets selectedColor and then defaultColor,
            // while row 5 ends up with selectedColor.
            if (this.selectedIndex == position) {
                PatternViewHolder.getLayColor(holder).setCardBackgroundColor(this.selectedColor);
            } else {
                PatternViewHolder.getLayColor(holder).setCardBackgroundColor(this.defaultColor);
            }
            // Decides the final card color: selectedColor only when the saved trans is 4 and the
            // saved position equals this row.
            if (PrefsManager.getInstance().getTrans() == 4 && PrefsManager.getInstance().getPosition() == position)
                PatternViewHolder.getLayColor(holder).setCardBackgroundColor(this.selectedColor);
            else
                PatternViewHolder.getLayColor(holder).setCardBackgroundColor(this.defaultColor);
            // A new listener is made on each bind and captures both the adapter and this holder.
            holder.itemView.setOnClickListener(new PatternClickListener(this, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewRecycled(PatternViewHolder holder) {
        super.onViewRecycled(holder);
        // Asks the image loader to clear the thumbnail view before the holder is reused for
        // another row.
        this.imageLoader.clear(PatternViewHolder.getSampleImage(holder));
    }
}
