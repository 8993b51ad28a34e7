/*
 * Shows each card's sample image in a RecyclerView grid and marks paid cards with a pro label.
 * Each bind loads the image through ImageLoader2 with an ImageLoadHideListener that is handed the
 * holder. The bind also attaches click and long-click listeners that capture the adapter and
 * holder. onViewRecycled cancels any load still pending on a recycled image view, so a late result
 * cannot land on a row that now shows another card. Null list entries report view type 1; only
 * type 0 gets an inflated card holder.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public class CategoryImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ImageLoader2 imageLoader;
    public ArrayList<Card> itemList = new ArrayList<>();
    /**
     * Visible width measured once by ViewUtils when the adapter is built.
     */
    public final int itemWidth;
    public AdapterListener listener;
    /**
     * These constants mirror the literal 0 and 1 that getItemViewType returns and
     * onCreateViewHolder tests.
     */
    public final int viewTypeItem = 0;
    public final int viewTypeLoading = 1;

    /**
     * Looks up the card's progress bar, image and pro label once, so binds do not search the view
     * tree again.
     */
    static class CardViewHolder extends RecyclerView.ViewHolder {
        public ImageView cardImage;
        public ProgressBar progressBar;
        public TextView proLabel;

        CardViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
            cardImage = view.findViewById(R.id.frontCard);
            proLabel = view.findViewById(R.id.proLabel);
        }

        /**
         * Static accessor so code outside the holder can reach its progress bar.
         */
        public static ProgressBar getProgressBar(CardViewHolder holder) {
            return holder.progressBar;
        }
    }

    /**
     * itemList is reassigned to the caller's list, so it refers to the same object the caller
     * passed in.
     */
    public CategoryImageAdapter(Activity activity2, ImageLoader2 generalImageLoader, ArrayList<Card> arrayList) {
        activity = activity2;
        imageLoader = generalImageLoader;
        itemList = arrayList;
        String str = "CategoryImageAdapter";
        StringBuilder sb = new StringBuilder();
        sb.append("jsonList: ");
        sb.append(arrayList.size());
        Log.i(str, sb.toString());
        itemWidth = ViewUtils.getVisibleWidth(activity2);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            final Card card = itemList.get(i);
            String str = null;
            // A null or empty sample path counts as no image.
            if (card.getSampleImg() != null && card.getSampleImg().length() > 0) {
                str = card.getSampleImg();
            }
            if (str != null) {
                try {
                    imageLoader.loadImage(cardViewHolder.cardImage, str, new ImageLoadHideListener(this, cardViewHolder), Priority.IMMEDIATE);
                } catch (Throwable th) {
                    // Any failure from the loader only hides the spinner, so one bad item does not
                    // break the bind.
                    cardViewHolder.progressBar.setVisibility(View.GONE);
                }
            } else {
                // With no image to load, nothing would ever hide the spinner, so it is hidden
                // here.
                cardViewHolder.progressBar.setVisibility(View.GONE);
            }
            // The label shows only when isFree is exactly 0 and nothing is purchased. For example,
            // isFree null or 1 hides it, and isFree 0 after a purchase also hides it.
            if (card.getIsFree() == null || card.getIsFree().intValue() != 0 || SessionManager.getInstance().isPurchased()) {
                cardViewHolder.proLabel.setVisibility(View.GONE);
            } else {
                cardViewHolder.proLabel.setVisibility(View.VISIBLE);
            }
            // Listeners are set again on every bind so a recycled holder acts on the card it now
            // shows.
            cardViewHolder.itemView.setOnClickListener(new ItemClickListener(this, cardViewHolder, card));
            cardViewHolder.itemView.setOnLongClickListener(new CardLongClickListener(this, cardViewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 0) {
            return new CardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_cat_img, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (viewHolder instanceof CardViewHolder) {
            imageLoader.cancelLoad(((CardViewHolder) viewHolder).cardImage);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // A null entry maps to type 1 and any other entry to type 0.
        return itemList.get(i) == null ? 1 : 0;
    }

    public void setListener(AdapterListener adapterListener) {
        listener = adapterListener;
    }

    /**
     * Static accessor for the listener set through setListener.
     */
    public static AdapterListener getListener(CategoryImageAdapter adapter) {
        return adapter.listener;
    }
}
