/*
 * RecyclerView adapter for a list of sticker files in which a null entry stands for an "add new"
 * card. getItemViewType picks the layout from the entry, and onBindViewHolder loads the file's
 * thumbnail through the image loader and attaches the click handlers. onViewRecycled cancels a
 * pending thumbnail load when a holder is reused. A static getter exposes addListener to other
 * classes.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public final int viewTypeSticker;
    public final int viewTypeAddNew;
    public ImageLoader2 loader;
    /**
     * The constructor replaces this list with the caller's own list, not a copy, so any change the
     * caller makes to that list is what the adapter shows after a notify call.
     */
    public List<File> items = new ArrayList<>();
    public StickerEditCallback listener;
    public AdapterListener addListener;

    /**
     * stickers must not be null, since its size is read for the log line.
     */
    public StickerAdapter(Context context, ImageLoader2 loader, List<File> stickers) {
        viewTypeSticker = 0;
        viewTypeAddNew = 1;
        this.context = context;
        this.loader = loader;
        items.clear();
        items = stickers;
        Log.i("StickerAdapter_NEW", "bgList size: " + stickers.size());
    }

    public static AdapterListener getAddListener(StickerAdapter adapter) {
        return adapter.addListener;
    }

    /**
     * For example, items [fileA, null] give type 0 and then type 1, so the add card appears
     * wherever a null is placed.
     */
    @Override
    public int getItemViewType(int position) {
        // a null entry marks the "add new" card
        if (items.get(position) == null) {
            return viewTypeAddNew;
        }
        return viewTypeSticker;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // Any view type other than the sticker type inflates the add-new card.
        if (viewType == viewTypeSticker) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_my_art, parent, false);
            new StickerViewHolder(v1).setListener(listener);
            viewHolder = new StickerViewHolder(v1);
        } else {
            View addNewView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_add_new, parent, false);

            viewHolder = new AddNewViewHolder(addNewView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StickerViewHolder) {
            StickerViewHolder holderNew = (StickerViewHolder) holder;
            // The file is never null here, because getItemViewType routes null entries to the
            // add-new holder.
            File tempPath = items.get(position);
            String tempURL = null;

            // An empty absolute path leaves tempURL null. The load is then skipped and the spinner
            // is hidden instead.
            if (tempPath.getAbsolutePath() != null && tempPath.getAbsolutePath().length() > 0) {
                tempURL = tempPath.getAbsolutePath();
            }
            Log.i("StickerAdapter_NEW", "tempURL: " + tempURL);

            if (tempURL != null) {
                loader.load(
                        StickerViewHolder.getThumb(holderNew), ImageSaver.toFileUri(tempURL),
                        new ThumbnailLoadListener(this, holderNew),
                        false);
            } else {
                StickerViewHolder.getProgressBar(holderNew).setVisibility(View.GONE);
            }

            // Listeners are attached again on every bind, replacing the ones set for the holder's
            // previous position.
            holderNew.itemView.setOnClickListener(new ItemClickListener3(this, holderNew));
            holderNew.itemView.setOnLongClickListener(new ItemLongClickListener(this, holderNew));
        } else if (holder instanceof AddNewViewHolder) {
            ((AddNewViewHolder) holder).itemView.setOnClickListener(new ItemClickListener11(this, (AddNewViewHolder) holder));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof StickerViewHolder) {
            // Cancelling the pending load stops a slow result for the old position from landing in
            // a holder that now shows another sticker.
            loader.cancel(StickerViewHolder.getThumb((StickerViewHolder) holder));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(StickerEditCallback callback) {
        listener = callback;
    }

    public void setAddListener(AdapterListener callback) {
        addListener = callback;
    }

    /**
     * Holder for a sticker card. The thumbnail and progress bar are looked up in the card_my_art
     * layout.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public StickerEditCallback listener;

        public ProgressBar progressBar;

        public ImageView thumb;

        public StickerViewHolder(View view) {
            super(view);
            thumb = (view.findViewById(R.id.stickerThumb));
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        public static ImageView getThumb(StickerViewHolder holder) {
            return holder.thumb;
        }

        public static ProgressBar getProgressBar(StickerViewHolder holder) {
            return holder.progressBar;
        }

        public void setListener(StickerEditCallback callback) {
            listener = callback;
        }
    }

    /**
     * Holder for the add-new card, which keeps the btnAddNew card view.
     */
    static class AddNewViewHolder extends RecyclerView.ViewHolder {

        public CardView addCard;

        public AddNewViewHolder(View view) {
            super(view);
            addCard = view.findViewById(R.id.btnAddNew);
        }

        public static CardView getAddCard(AddNewViewHolder holder) {
            return holder.addCard;
        }
    }
}
