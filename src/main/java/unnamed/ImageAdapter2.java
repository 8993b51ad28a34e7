/*
 * Shows background items in a RecyclerView and loads each item's compressed image through
 * ImageLoader2, with a spinner shown until the load finishes. The constructor keeps the caller's
 * list by reference, so later changes to it appear here after a notify call. Each holder gets the
 * sticker callback when it is created. Each bound row gets a click listener built from this
 * adapter and the holder. Recycled rows have their image cleared.
 */
package unnamed;

import android.content.Context;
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

public class ImageAdapter2 extends
        RecyclerView.Adapter<ImageAdapter2.StickerViewHolder> {

    public ArrayList<BackgroundItem> backgrounds = new ArrayList<>();
    public AdapterListener itemCallback;
    public ImageLoader2 imageLoader;
    public Context context;
    public StickerEditCallback stickerCallback;
    public boolean hideProLabel;

    public ImageAdapter2(Context context, ImageLoader2 imageLoader, ArrayList<BackgroundItem> bgList) {
        this.context = context;
        this.imageLoader = imageLoader;
        // Clears the field's initial empty list just before it is replaced by bgList; bgList
        // itself is kept, not copied.
        backgrounds.clear();
        this.backgrounds = bgList;
        // bgList must be non-null, or this log line throws.
        Log.i("BackgroundAdapter_NEW", "bgList size: "+bgList.size());
    }

    public static AdapterListener getItemClickListener(ImageAdapter2 adapter) {
        return adapter.itemCallback;
    }

    @Override
    public int getItemCount() {
        return backgrounds.size();
    }

    public void setHideProLabel(boolean hideProLabel) {
        this.hideProLabel = hideProLabel;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_sticker, null);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(itemView);
        // Holders take the callback that is current when they are created, so a callback set later
        // reaches only holders created afterwards.
        stickerViewHolder.setCallback(stickerCallback);
        return stickerViewHolder;
    }

    public void setStickerCallback(StickerEditCallback stickerCallback) {
        this.stickerCallback = stickerCallback;
    }

    public void setItemCallback(AdapterListener itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        BackgroundItem bgItem = backgrounds.get(position);

        String tempURL;

        // A null or empty compressed URL leaves the thumbnail unloaded and the spinner hidden.
        if(bgItem.getCompressedImg()!=null && bgItem.getCompressedImg().length() > 0){
            tempURL = bgItem.getCompressedImg();
        }else {
            tempURL = null;
        }

        Log.i("BackgroundAdapter_NEW", "tempURL: "+tempURL);


        if(tempURL != null){
            StickerViewHolder.getProgress(holder).setVisibility(View.VISIBLE);
            imageLoader.loadImage(StickerViewHolder.getThumb(holder), tempURL,new ImageLoadCallback2() {
                @Override
                public void onComplete(boolean success) {
                    // The spinner is hidden whether or not the load succeeded.
                    StickerViewHolder.getProgress(holder).setVisibility(View.GONE);
                }
            }, false);
        } else {
            StickerViewHolder.getProgress(holder).setVisibility(View.GONE);
        }

        // The pro label is set both ways on every bind, because recycled holders keep the
        // visibility from their previous item.
        if(hideProLabel) {
            StickerViewHolder.getProLabel(holder).setVisibility(View.GONE);
        }else {
            StickerViewHolder.getProLabel(holder).setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new ItemClickListener7(this, holder));
    }

    @Override
    public void onViewRecycled(StickerViewHolder holder) {
        super.onViewRecycled(holder);
        if(imageLoader != null) {
            // Clearing the thumbnail on recycle means a reused holder does not show the previous
            // item's image.
            imageLoader.clearImage(StickerViewHolder.getThumb(holder));
        }
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public StickerEditCallback callback;
        public ImageView thumb;
        public ProgressBar progress;
        public TextView proLabel;

        public StickerViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.stickerThumb);
            progress = itemView.findViewById(R.id.progressBar);
            proLabel = itemView.findViewById(R.id.proLabel);
        }

        public static ProgressBar getProgress(StickerViewHolder holder) {
            return holder.progress;
        }

        public static ImageView getThumb(StickerViewHolder holder) {
            return holder.thumb;
        }

        public static TextView getProLabel(StickerViewHolder holder) {
            return holder.proLabel;
        }

        public void setCallback(StickerEditCallback callback) {
            this.callback = callback;
        }
    }


}
