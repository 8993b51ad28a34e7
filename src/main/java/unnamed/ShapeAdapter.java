/*
 * RecyclerView adapter for a paged list of shape images with three row kinds chosen by
 * getItemViewType: a loading spinner, a refresh button and an image tile. The constructor attaches
 * an EndlessScrollListener when the given list has a LinearLayoutManager, and static accessors
 * expose the adapter's fields to other classes. The selected position is read from PrefsManager
 * and written back during binding, and canLoad and hasMore are static, so every instance shares
 * them.
 */
package unnamed;

import com.bg.covermaker.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "lD";
    public ImageLoader2 handler;
    public Context context;
    public Drawable background;
    public int selectedPosition;
    public int backgroundColor;
    /**
     * Static, so turning it off through disableLoading or setCanLoad affects every ShapeAdapter at
     * once.
     */
    public static Boolean canLoad = true;
    /**
     * Also static; setHasMore is an instance method yet writes this shared value.
     */
    public static Boolean hasMore = false;
    /**
     * Page counter starting at 1, read through getNextPageOf and replaced only by setNextPage.
     */
    public Integer nextPage = 1;
    public int lastVisibleItem;
    public int firstVisibleItem;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct.
     */
    public final int viewTypeItem = 0;
    public final int viewTypeLoading = 1;
    public final int viewTypeRefresh = 2;
    public FeedbackCallback itemClickListener;
    public ArrayList<ShapeModel.ImageItem> items;
    public PageAppendListener favoriteListener;
    public ApiHelper displayOptions;
    public OnToggleListener loadMoreListener;
    public RecyclerView recyclerView;

    // a null entry is the loading row, an entry with image id -11 is the refresh row
    @Override
    public int getItemViewType(int position) {
        // The image id is an Integer; its null check guards the == -11 comparison, which would
        // otherwise unbox null and throw.
        if (items.get(position) == null) return viewTypeLoading;
        else if (items.get(position) != null && items.get(position).getImgId() != null && items.get(position).getImgId() == -11)
            return viewTypeRefresh;
        return viewTypeItem;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(FeedbackCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * items is stored, not copied, so the caller's list and this adapter share changes and any
     * edit to it needs a matching notify call.
     */
    public ShapeAdapter(Context context, ImageLoader2 imageLoader, RecyclerView recyclerView, ArrayList<ShapeModel.ImageItem> items, int backgroundColor, Drawable background) {
        this.context = context;
        this.items = items;
        this.handler = imageLoader;
        this.recyclerView = recyclerView;
        this.backgroundColor = backgroundColor;
        this.background = background;
        // The starting highlight comes from PrefsManager, so it matches the last position saved
        // there by onBindViewHolder.
        this.selectedPosition = PrefsManager.getInstance().getSelected();
        this.displayOptions = AdsManager.getInstance().getCallback();
        Log.i(TAG, "jsonList: " + items.size());
        if (recyclerView != null) {
            // The cast throws ClassCastException for a layout manager that is not a
            // LinearLayoutManager; with no manager set yet, no scroll listener is added.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                recyclerView.addOnScrollListener(new EndlessScrollListener(this, linearLayoutManager));
            }
        } else {
            Log.i(TAG, "recyclerView getting Null ");
        }
    }

    public static OnToggleListener getLoadMoreListener(ShapeAdapter adapter) {
        return adapter.loadMoreListener;
    }

    public static int getLastVisibleItem(ShapeAdapter adapter) {
        return adapter.lastVisibleItem;
    }

    public static int getBackgroundColor(ShapeAdapter adapter) {
        return adapter.backgroundColor;
    }

    public static FeedbackCallback getItemClickListener(ShapeAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static Drawable getBackground(ShapeAdapter adapter) {
        return adapter.background;
    }

    public static ApiHelper getDisplayOptions(ShapeAdapter adapter) {
        return adapter.displayOptions;
    }

    public static ImageLoader2 getHandler(ShapeAdapter adapter) {
        return adapter.handler;
    }

    public static int getFirstVisibleItem(ShapeAdapter adapter) {
        return adapter.firstVisibleItem;
    }

    public static PageAppendListener getFavoriteListener(ShapeAdapter adapter) {
        return adapter.favoriteListener;
    }

    public static Integer getNextPageOf(ShapeAdapter adapter) {
        return adapter.getNextPage();
    }

    public static Boolean getHasMoreOf(ShapeAdapter adapter) {
        return adapter.getHasMore();
    }

    public static RecyclerView getRecyclerView(ShapeAdapter adapter) {
        return adapter.recyclerView;
    }

    public static int getSelectedPosition(ShapeAdapter adapter) {
        return adapter.selectedPosition;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // No scroll listener is added here, so only the list passed to the constructor gets one.
        this.recyclerView = recyclerView;
        Log.i(TAG, "onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            try {
                final ItemViewHolder holder1 = (ItemViewHolder) holder;
                final ShapeModel.ImageItem item = items.get(position);
                holder1.bindItem(item);
                // The selected tile gets the highlight drawable only when the item is free or
                // AdsManager reports enabled; otherwise it keeps whatever background the recycled
                // view already had.
                if (this.selectedPosition == position) {
                    if (item.getIsFree() == 1 || AdsManager.getInstance().isEnabled()) {
                        holder1.getMainView().setBackground(this.background);
                        // Saves the position again on each bind of the selected row.
                        PrefsManager.getInstance().setSelected(position);
                    }
                } else {
                    holder1.getMainView().setBackgroundColor(this.backgroundColor);
                }
                // A new click listener is made on every bind, capturing this item and holder.
                holder1.itemView.setOnClickListener(new TemplateItemClickListener(this, item, holder1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (holder instanceof RefreshViewHolder) {
            ((RefreshViewHolder) holder).itemView.setOnClickListener(new AppendPageClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeItem) {
            View v1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_hori_shape_item, viewGroup, false);
            return new ItemViewHolder(v1);
        } else if (viewType == viewTypeLoading) {
            View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_view_loading_item, viewGroup, false);
            return new LoadingViewHolder(v2);
        } else if (viewType == viewTypeRefresh) {
            View v2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_cs_view_refresh_item, viewGroup, false);
            return new RefreshViewHolder(v2);
        }
        // Reached only for a code other than the three view types, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // Asks the image loader to cancel work for this tile's ImageView before the view is
            // reused.
            this.handler.cancel(holder1.getImage());
        }
    }

    /**
     * Static setters return the value they store, so callers can assign and use it in one
     * expression.
     */
    public static int setLastVisibleItem(ShapeAdapter adapter, int lastVisibleItem) {
        adapter.lastVisibleItem = lastVisibleItem;
        return lastVisibleItem;
    }

    public static String getTag() {
        return TAG;
    }

    public static Boolean getCanLoad() {
        return canLoad;
    }

    public static void disableLoading() {
        canLoad = false;
    }

    public final Integer getNextPage() {
        return nextPage;
    }

    public final Boolean getHasMore() {
        return hasMore;
    }

    public static Boolean setCanLoad(Boolean canLoad) {
        ShapeAdapter.canLoad = canLoad;
        return canLoad;
    }

    public static int setFirstVisibleItem(ShapeAdapter adapter, int firstVisibleItem) {
        adapter.firstVisibleItem = firstVisibleItem;
        return firstVisibleItem;
    }

    public static int setSelectedPosition(ShapeAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public void setHasMore(Boolean hasMore) {
        ShapeAdapter.hasMore = hasMore;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * Image tile holder; its views are looked up once in the constructor and reused on each bind.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView proTag;

        public RelativeLayout mainView;
        public ShapeModel.ImageItem item;
        public ProgressBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imgShape);
            this.proTag = (TextView) itemView.findViewById(R.id.proTag);
            this.mainView = (RelativeLayout) itemView.findViewById(R.id.mainView);
            this.progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        }

        public ImageView getImage() {
            return this.image;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public RelativeLayout getMainView() {
            return this.mainView;
        }

        public void bindItem(ShapeModel.ImageItem item) {
            this.item = item;
            // Loads only a non-empty compressed image URL; for a null or empty one the previous
            // tile's image and spinner state remain.
            if (this.item != null && this.item.getCompressedImg() != null && this.item.getCompressedImg().length() > 0) {
                loadImage(this.item.getCompressedImg());
            }
            // The pro tag hides for free items (isFree == 1) or when AdsManager is enabled, the
            // same test used for the highlight in onBindViewHolder.
            if (item.getIsFree() == 1 || AdsManager.getInstance().isEnabled()) {
                this.proTag.setVisibility(View.GONE);
            } else {
                this.proTag.setVisibility(View.VISIBLE);
            }
        }

        public void loadImage(String url) {
            try {
                // bindItem never passes null, but this branch hides the spinner for other callers.
                if (url == null) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    Log.i(ShapeAdapter.TAG, "loadImage: imageResponse.getPreviewURL() : " + url);
                    // HideProgressListener receives this holder, and the load is requested with
                    // Glide's Priority.HIGH.
                    handler.load(this.image, url, new HideProgressListener(this), Priority.HIGH);
                }
            } catch (Throwable th) {
                // Any failure starting the load hides the spinner instead of leaving it running.
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar loadMoreProgress;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            this.loadMoreProgress = (ProgressBar) itemView.findViewById(R.id.loadMore);
            // The spinner is made visible at creation since this row exists only to show loading.
            this.loadMoreProgress.setVisibility(View.VISIBLE);
        }
    }

    class RefreshViewHolder extends RecyclerView.ViewHolder {
        public ImageView loadMoreButton;

        public RefreshViewHolder(View itemView) {
            super(itemView);
            // Only looks up the button; the click listener is set on the whole row in
            // onBindViewHolder.
            this.loadMoreButton = (ImageView) itemView.findViewById(R.id.btnLoadMore);
        }
    }

    public void setFavoriteListener(PageAppendListener l) {
        this.favoriteListener = l;
    }

    public void setLoadMoreListener(OnToggleListener onToggleListener) {
        this.loadMoreListener = onToggleListener;
    }

}
