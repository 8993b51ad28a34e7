/*
 * Feeds a RecyclerView a paged list of sample items using three row kinds. A null entry becomes a
 * loading row, an entry whose jsonId is -11 becomes a tap-to-refresh row, and every other entry
 * becomes an image card. Image cards are sized to the item's aspect ratio, show a pro label for
 * paid items, and load their picture through ImageLoader2. The constructor attaches a
 * CategoryScrollListener. That listener, like the click and image-load listeners, reads and writes
 * adapter state through the static accessors. The loadEnabled flag gates paging, while page and
 * hasMore hold pagination state that the owning screen sets.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.ui.view.MaxHeightLinearLayout;
import com.ui.view.MyCardView;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public class CategoryImageAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row type codes used by onCreateViewHolder. getItemViewType returns the literals 0, 1 and 2,
     * so these values must stay equal to them.
     */
    public final int typeItem = 0;
    public final int typeLoading = 1;
    public final int typeRefresh = 2;
    /**
     * True means another page may be requested. setLoading(false) and disableLoad clear it;
     * setLoaded, removeLoader and refresh set it back to true.
     */
    public Boolean loadEnabled = true;
    public Boolean hasMore = false;
    /**
     * Pagination starts at page 1 with hasMore false. Both change only through their setters, and
     * setPage and setNextPage write the same field.
     */
    public Integer page = 1;
    /**
     * Measured once in the constructor and shared by every item row. A later change in width is
     * not picked up.
     */
    public final int screenWidth;

    /**
     * Written only through the static setVisibleCount and setFirstVisible helpers below.
     */
    public int firstVisible, visibleCount;

    /**
     * The initializer is replaced in the constructor by the caller's own list, which is kept by
     * reference rather than copied.
     */
    public ArrayList<SampleItem> items = new ArrayList<>();

    public Activity activity;
    public ImageLoader2 imageLoader;
    public ToggleListener loadMoreListener;
    public AdapterListener adapterListener;
    public ToggleListener toggleListener;

    public void setLoadMoreListener(ToggleListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public RecyclerView recyclerView;

    public CategoryImageAdapter2(Activity activity, RecyclerView recyclerView, ImageLoader2 imageLoader, ArrayList<SampleItem> jsonList) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.recyclerView = recyclerView;
        this.items = jsonList;

        // Read before any row binds, because setAspectRatio passes it to each card.
        this.screenWidth = ViewUtils.getVisibleWidth(activity);

        Log.i("CategoryImageAdapterNew", "jsonList: "+items.size());

        if (recyclerView !=null){

            // The cast throws ClassCastException if the layout manager is not a
            // LinearLayoutManager or a subclass such as GridLayoutManager. If there is no manager,
            // no scroll listener is added and scrolling never triggers paging.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (linearLayoutManager != null) {
                recyclerView.addOnScrollListener(new CategoryScrollListener(this, linearLayoutManager));
            }
        }else {
            Log.i("CategoryImageAdapterNew", "recyclerView getting Null ");
        }



    }

    // Accessors used by the adapter's scroll, click and image load listeners.
    public static ToggleListener getLoadMoreListener(CategoryImageAdapter2 adapter) {
        return adapter.loadMoreListener;
    }

    public static int getFirstVisible(CategoryImageAdapter2 adapter) {
        return adapter.firstVisible;
    }

    public static ImageLoader2 getImageLoader(CategoryImageAdapter2 adapter) {
        return adapter.imageLoader;
    }

    public static int getVisibleCount(CategoryImageAdapter2 adapter) {
        return adapter.visibleCount;
    }

    public static Boolean getLoadEnabled(CategoryImageAdapter2 adapter) {
        return adapter.loadEnabled;
    }

    public static AdapterListener getAdapterListener(CategoryImageAdapter2 adapter) {
        return adapter.adapterListener;
    }

    public static ToggleListener getToggleListener(CategoryImageAdapter2 adapter) {
        return adapter.toggleListener;
    }

    public static int getScreenWidth(CategoryImageAdapter2 adapter) {
        return adapter.screenWidth;
    }

    public static Activity getActivity(CategoryImageAdapter2 adapter) {
        return adapter.activity;
    }

    /**
     * Each setter returns the value it stored, so a caller can assign and use it in one
     * expression.
     */
    public static int setFirstVisible(CategoryImageAdapter2 adapter, int firstVisible) {
        adapter.firstVisible = firstVisible;
        return firstVisible;
    }

    public static int setVisibleCount(CategoryImageAdapter2 adapter, int visibleCount) {
        adapter.visibleCount = visibleCount;
        return visibleCount;
    }

    public static Boolean setLoadEnabled(CategoryImageAdapter2 adapter, Boolean loadEnabled) {
        adapter.loadEnabled = loadEnabled;
        return loadEnabled;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

            // A null entry is a placeholder for a loading row, so the rest of the adapter must
            // expect nulls in items.
            if (items.get(position) == null) {
            return 1;
        } else if (items.get(position) != null && items.get(position).getJsonId() != null && items.get(position).getJsonId() == -11) {
            return 2;
        } else {
            return 0;
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Replaces the RecyclerView passed to the constructor with the one actually attaching.
        this.recyclerView = recyclerView;
        Log.i("CategoryImageAdapterNew", "onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            final SampleItem item = items.get(i);

            // The card is sized from the item's width and height before its image is requested.
            itemViewHolder.setAspectRatio(item.getWidth(), item.getHeight());

            // Items with a null or empty sample image skip loading altogether.
            if (item.getSampleImage() != null && item.getSampleImage().length() > 0) {
                itemViewHolder.loadImage(item.getSampleImage());
            }

            // The label shows only when isFree is exactly 0 and nothing has been purchased. A null
            // isFree is treated as free, so the label is hidden.
            if (item.getIsFree() != null && item.getIsFree() == 0 && !SessionManager.getInstance().isPurchased()) {
                itemViewHolder.proLabel.setVisibility(View.VISIBLE);
            } else {
                itemViewHolder.proLabel.setVisibility(View.GONE);
            }

            // A fresh listener is built on every bind with the item now at this position. A
            // recycled holder therefore reports its current item, not the one it showed before.
            itemViewHolder.itemView.setOnClickListener(new ItemClickListener6(this, itemViewHolder, item));

        } else if (holder instanceof RefreshViewHolder) {

            final RefreshViewHolder refreshViewHolder = (RefreshViewHolder) holder;
            // Tapping the refresh row is handled by PageAppendClickListener.
            refreshViewHolder.itemView.setOnClickListener(new PageAppendClickListener(this));
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        if (i == typeItem) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_aspect_ratio_cat_img, viewGroup, false);
            return new ItemViewHolder(view);

        } else if (i == typeLoading) {

            View view1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_loading_item, viewGroup, false);
            return new LoadingViewHolder(view1);

        } else if (i == typeRefresh) {

            View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_refresh_item, viewGroup, false);
            return new RefreshViewHolder(view2);
        }
        // Not reached in practice, because getItemViewType only yields 0, 1 or 2.
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only item rows hold loaded images. Loading rows and refresh rows need no cleanup.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
           imageLoader.clear(itemViewHolder.frontCard);
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar loadMoreProgress;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadMoreProgress = itemView.findViewById(R.id.loadMore);
        }
    }

    class RefreshViewHolder extends RecyclerView.ViewHolder {

        public ImageView loadMoreButton;

        public RefreshViewHolder(View itemView) {
            super(itemView);

            loadMoreButton = itemView.findViewById(R.id.btnLoadMore);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        public MaxHeightLinearLayout clickView;
        public MyCardView frontHost;

        public ImageView frontCard;

        public ProgressBar progressBar;
        public TextView proLabel;

        public ItemViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
            frontCard = itemView.findViewById(R.id.frontCard);
            proLabel = itemView.findViewById(R.id.proLabel);
            clickView = itemView.findViewById(R.id.clickView);
            frontHost = itemView.findViewById(R.id.layoutFHostFront);

        }

        /**
         * The ratio is width / height in float, so a 600 x 900 item gives 0.667. A height of 0
         * gives Infinity or NaN rather than throwing.
         */
        public void setAspectRatio(float width, float height) {
            Log.i("CategoryImageAdapterNew", "setAspectRatio: "+width+" : "+height+" : "+width+" : screen width : "+screenWidth);
            clickView.setScreenWidth(screenWidth, activity);
            frontHost.setAspectRatio(width / height, width, height);

        }

        public void loadImage(String url) {
            try {

                // The spinner is shown before the request starts. CategoryImageLoadListener
                // receives this holder.
                if (url != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Priority.IMMEDIATE is Glide's highest request priority.
                    imageLoader.loadImage(frontCard, url, new CategoryImageLoadListener(this), Priority.IMMEDIATE);

                } else {

                    progressBar.setVisibility(View.GONE);
                }

            } catch (Throwable e) {
                progressBar.setVisibility(View.GONE);
            }

        }
    }

    public Boolean getHasMore() {
        return hasMore;
    }

    public void disableLoad() {
        loadEnabled = false;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer p) {
        page = p;
    }

    public void setHasMore(Boolean more) {
        hasMore = more;
    }

    public void setAdapterListener(AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
    }

    public void setToggleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    /* Listeners as the list fragments set them: item clicks, the page/scroll callback and next-page requests. */
    public ValueCallback valueCallback;

    public static ValueCallback getValueCallback(CategoryImageAdapter2 adapter) {
        return adapter.valueCallback;
    }

    /**
     * setRefreshListener and setListener(AdapterListener) both write adapterListener, so whichever
     * is called last wins.
     */
    public void setRefreshListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    public void setItemClickListener(ValueCallback callback) {
        this.valueCallback = callback;
    }

    public void setListener(AdapterListener listener) {
        this.adapterListener = listener;
    }

    /**
     * Java picks the overload from the argument's static type. setListener(ToggleListener) fills
     * loadMoreListener, not toggleListener.
     */
    public void setListener(ValueCallback callback) {
        this.valueCallback = callback;
    }

    public void setListener(ToggleListener listener) {
        this.loadMoreListener = listener;
    }

    /* loadEnabled false while a page request runs: the scroll listener asks for no other page. */
    public void setLoading(boolean enabled) {
        // The argument is stored as given, so setLoading(true) re-enables paging.
        loadEnabled = enabled;
    }

    /**
     * setLoaded, removeLoader and refresh only reset loadEnabled. None of them touches items or
     * notifies the RecyclerView.
     */
    public void setLoaded() {
        loadEnabled = true;
    }

    public void removeLoader() {
        loadEnabled = true;
    }

    public void refresh() {
        loadEnabled = true;
    }

    public void setNextPage(int nextPage) {
        page = nextPage;
    }


}
