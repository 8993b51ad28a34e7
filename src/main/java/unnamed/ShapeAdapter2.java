/*
 * Shows a grid of shape images that can end in a loading-spinner row or a refresh row whose click
 * goes to PageAppendClickListener2. A null list entry becomes the spinner row, an entry with id
 * -11 becomes the refresh row, and any other entry becomes an image tile. The constructor attaches
 * a span-size lookup and a scroll listener to the grid, and these, like the click listeners, reach
 * the adapter's state through the static accessors below. canLoad and hasMore are static, so all
 * instances share them, while nextPage and the visible range belong to one adapter.
 */
package unnamed;

import com.bg.covermaker.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import unnamed.ShapeModel.ImageItem;
import com.bumptech.glide.Priority;

public class ShapeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "sD";
    public final int VIEW_TYPE_ITEM = 0;
    public final int VIEW_TYPE_LOADING = 1;
    public final int VIEW_TYPE_REFRESH = 2;
    public ShapeAdapterCallback callback;
    public OnToggleListener clickListener;
    /**
     * Static, so it is shared by all instances and keeps its value when a new adapter is created;
     * disableLoading and setCanLoad change it.
     */
    public static Boolean canLoad = true;
    public int firstVisibleItem;
    /**
     * Also static and starting false; setHasMore and getHasMore are instance methods, but they
     * read and write this one shared value.
     */
    public static Boolean hasMore = false;
    public int lastVisibleItem;
    public ImageLoader2 imageLoader;
    public PageAppendListener loadMoreListener;
    public String filePath;
    public ArrayList<ImageItem> items;
    public ApiHelper repository;
    /**
     * Page counter starting at 1, read through getNextPage, getPageToAppend and getNextPageFrom.
     */
    public Integer nextPage = 1;
    public RecyclerView recyclerView;

    public ShapeAdapter2(Context context, ImageLoader2 imageLoader, RecyclerView recyclerView, ArrayList<ImageItem> jsonList, String filePath) {
        this.imageLoader = imageLoader;
        this.recyclerView = recyclerView;
        this.items = jsonList;
        this.filePath = filePath;
        // The repository comes from the AdsManager singleton's callback at construction time, not
        // from the caller.
        this.repository = AdsManager.getInstance().getCallback();

        Log.i(TAG, "ObCShapeImageAdapter: filePath : "+filePath);
        // jsonList must be non-null, since this log reads its size.
        Log.i(TAG, "jsonList: "+jsonList.size());
        if(recyclerView!=null) {
            // The cast throws if the RecyclerView uses a layout manager other than
            // GridLayoutManager; with no layout manager yet, the paging hooks are skipped.
            GridLayoutManager gridLayoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
            if (gridLayoutManager != null) {
                gridLayoutManager.setSpanSizeLookup(new ShapeSpanSizeLookup(this, gridLayoutManager));
                recyclerView.addOnScrollListener(new GridScrollListener(this, gridLayoutManager));
            }
        }else {
            Log.i(TAG, "recyclerView getting Null ");
        }
    }

    @Override
    public int getItemCount() {

        // The count includes the loading and refresh rows, since they are entries in the same
        // list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives 1 (loading), an item whose id is -11 gives 2 (refresh), and anything
        // else gives 0; the id is checked for null first because the comparison with -11 unboxes
        // the Integer.
        return items.get(position) == null ? VIEW_TYPE_LOADING :items.get(position)!=null && items.get(position).getImgId()!=null && items.get(position).getImgId()==-11 ? VIEW_TYPE_REFRESH : VIEW_TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Replaces the stored RecyclerView reference but adds no span lookup or scroll listener to
        // the new one.
        this.recyclerView = recyclerView; // Update the RecyclerView reference
        Log.i(TAG, "onAttachedToRecyclerView");
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof PreviewHolder) {
            PreviewHolder previewHolder = (PreviewHolder) holder;
            // The bind-time position, not the holder's current one, is handed to the click
            // listener below; @SuppressLint silences the lint warning about that.
            ImageItem imageResponse = items.get(position); // Get the item directly from the list

            if (imageResponse != null) {
                // Handle the pro tag visibility
                if ((imageResponse.getIsFree() != null && imageResponse.getIsFree() == 1) || AdsManager.getInstance().isEnabled()) {
                    // Hidden for free items (isFree equal to 1) and for every item while
                    // AdsManager reports enabled; otherwise shown explicitly, since recycled
                    // holders keep their old state.
                    previewHolder.getProTagView().setVisibility(View.GONE);
                } else {
                    previewHolder.getProTagView().setVisibility(View.VISIBLE);
                }

                // Load the original image
                if (imageResponse.getOriginalImg() != null && imageResponse.getOriginalImg().length() > 0) {
                    // Runs only with a non-empty URL; otherwise the progress bar keeps whatever
                    // state it already had.
                    previewHolder.loadImage(imageResponse.getOriginalImg());
                }

                // Set click listener
                previewHolder.itemView.setOnClickListener(new StickerClickListener(this, imageResponse, position));
            }
        } else if (holder instanceof RefreshViewHolder) {
            RefreshViewHolder refreshHolder = (RefreshViewHolder) holder;
            // Each bind of the refresh row attaches a fresh click listener built from this
            // adapter.
            refreshHolder.itemView.setOnClickListener(new PageAppendClickListener2(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ob_cs_shape_image_item, parent, false);
            return new PreviewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ob_cs_view_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_REFRESH) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ob_cs_view_refresh_item, parent, false);
            return new RefreshViewHolder(view);
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof PreviewHolder) {
            PreviewHolder vHolder = (PreviewHolder) holder;
            // Both image views are cleared so a recycled tile does not show the previous item's
            // images.
            imageLoader.clearImage(vHolder.getThumbView());
            imageLoader.clearImage(vHolder.getPreviewView());
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar loadMoreProgress;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            loadMoreProgress = itemView.findViewById(R.id.loadMore);
            // The spinner is forced visible each time a loading row is created.
            loadMoreProgress.setVisibility(View.VISIBLE);
        }

    }

    class RefreshViewHolder extends RecyclerView.ViewHolder {

        public ImageView loadMoreButton;

        public RefreshViewHolder(View itemView) {
            super(itemView);

            loadMoreButton = itemView.findViewById(R.id.btnLoadMore);
        }

    }

    class PreviewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView thumbView, previewView;
        public TextView proTagView;
        public final ShapeAdapter2 adapter = ShapeAdapter2.this;

        public PreviewHolder(View itemView) {
            super(itemView);

            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.thumbView = itemView.findViewById(R.id.stickerThumb);
            this.previewView = itemView.findViewById(R.id.stickerPreview);
            this.proTagView = itemView.findViewById(R.id.ic_pro_tag);
        }

        public ImageView getThumbView() {
            return thumbView;
        }

        public ImageView getPreviewView() {
            return previewView;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public TextView getProTagView() {
            return proTagView;
        }

        public void loadImage(String previewUrl) {
            // A null URL only hides the spinner and leaves previewView as it was.
            if(previewUrl!=null) {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    // The image is loaded into thumbView at high priority, while previewView stays
                    // invisible.
                    previewView.setVisibility(View.INVISIBLE);
                    Log.i(TAG, "loadImage: imageResponse.getPreviewURL() : " + previewUrl);
                    imageLoader.loadImageWithPriority(thumbView, previewUrl, new ImageLoadCallback2() {
                        @Override
                        public void onComplete(boolean success) {
                            // The spinner hides on success and on failure alike.
                            progressBar.setVisibility(View.GONE);
                        }
                    }, Priority.HIGH);
                } catch (Throwable t) {
                    // If starting the load throws, the spinner is hidden so the tile does not keep
                    // spinning.
                    progressBar.setVisibility(View.GONE);
                }
            }else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void disableLoading() {
        canLoad = false;
    }

    public static String getTag() {
        return TAG;
    }

    public static Boolean getCanLoad() {
        return canLoad;
    }

    public final Integer getNextPage() {
        return nextPage;
    }

    public final Boolean getHasMore() {
        return hasMore;
    }


    /**
     * Writes the shared static flag and returns the value passed in.
     */
    public static Boolean setCanLoad(Boolean canLoad) {
        ShapeAdapter2.canLoad = canLoad;
        return canLoad;
    }

    public int setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
        return firstVisibleItem;
    }

    public int setLastVisibleItem(int lastVisibleItem) {
        this.lastVisibleItem = lastVisibleItem;
        return lastVisibleItem;
    }

    public void setCallback(ShapeAdapterCallback callback) {
        this.callback = callback;
    }

    public void setHasMore(Boolean hasMore) {
        ShapeAdapter2.hasMore = hasMore;
    }

    public void setLoadMoreListener(PageAppendListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setClickListener(OnToggleListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setNextPage(Integer nextPage) {
        this.nextPage = nextPage;
    }

    // Accessors of the adapter's scroll, click and load listeners.
    public static PageAppendListener getLoadMoreListener(ShapeAdapter2 adapter) {
        return adapter.loadMoreListener;
    }

    /**
     * Returns the same field as getLoadMoreListener, under a second name.
     */
    public static PageAppendListener getPageAppendListener(ShapeAdapter2 adapter) {
        return adapter.loadMoreListener;
    }

    public static OnToggleListener getClickListener(ShapeAdapter2 adapter) {
        return adapter.clickListener;
    }

    public static ShapeAdapterCallback getCallback(ShapeAdapter2 adapter) {
        return adapter.callback;
    }

    public static ApiHelper getRepository(ShapeAdapter2 adapter) {
        return adapter.repository;
    }

    public static ArrayList<ImageItem> getItems(ShapeAdapter2 adapter) {
        return adapter.items;
    }

    public static ImageLoader2 getImageLoader(ShapeAdapter2 adapter) {
        return adapter.imageLoader;
    }

    public static String getPreviewUrl(ShapeAdapter2 adapter) {
        // Returns the filePath given to the constructor.
        return adapter.filePath;
    }

    public static int getFirstVisibleItem(ShapeAdapter2 adapter) {
        return adapter.firstVisibleItem;
    }

    public static int getLastVisibleItem(ShapeAdapter2 adapter) {
        return adapter.lastVisibleItem;
    }

    /**
     * These static forms delegate to the instance setters and return the stored value.
     */
    public static int setFirstVisibleItem(ShapeAdapter2 adapter, int firstVisibleItem) {
        return adapter.setFirstVisibleItem(firstVisibleItem);
    }

    public static int setLastVisibleItem(ShapeAdapter2 adapter, int lastVisibleItem) {
        return adapter.setLastVisibleItem(lastVisibleItem);
    }

    // The next page to ask for, and whether the server has one.
    public static Integer getPageToAppend(ShapeAdapter2 adapter) {
        return adapter.nextPage;
    }

    /**
     * Returns the same value as getPageToAppend and getNextPage.
     */
    public static Integer getNextPageFrom(ShapeAdapter2 adapter) {
        return adapter.nextPage;
    }

    public static Boolean getHasMoreFrom(ShapeAdapter2 adapter) {
        return hasMore;
    }
}
