/*
 * RecyclerView adapter that shows font families as cards with a thumbnail, a name and a free or
 * pro badge. Binding starts a thumbnail load through the given ImageLoader2 when a webp URL
 * exists; otherwise it hides the spinner. Recycling stops the load tied to the card's image view
 * before the view is reused. Badges depend on AppDataManager's purchase state and the family's
 * isFree flag. The static getters let the separate listener classes read adapter and holder
 * fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class FontCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read from AppDataManager once, at construction.
     */
    public AdCallback appConfig;
    public Context context;
    /**
     * Holds the caller's list by reference, so the caller's later edits to it show up here.
     * RecyclerView does not redraw for them unless it is notified.
     */
    public ArrayList<FontFamily> categories;
    public ImageLoader2 imageLoader;
    /**
     * Null until setOnItemClickListener is called.
     */
    public OnItemClickListener listener;

    public FontCategoryAdapter(Context mContext, ImageLoader2 imageLoader, ArrayList<FontFamily> list) {
        categories = new ArrayList<>();
        this.context = mContext;
        this.imageLoader = imageLoader;
        this.categories = list;
        appConfig = AppDataManager.getInstance().getListener();
    }

    public static OnItemClickListener getListener(FontCategoryAdapter adapter) {
        return adapter.listener;
    }

    public static AdCallback getAppConfig(FontCategoryAdapter adapter) {
        return adapter.appConfig;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder xVar, int position) {
        final FontCategoryViewHolder holder = (FontCategoryViewHolder) xVar;
        final FontFamily fontFamily = categories.get(position);
        String tempURL = null;
        // An empty URL string counts as no thumbnail, the same as null.
        if (fontFamily.getWebpThumbnailImg() != null && fontFamily.getWebpThumbnailImg().length() > 0) {
            tempURL = fontFamily.getWebpThumbnailImg();
        }
        Log.i("ObFontCategoryAdapter", "tempURL: " + tempURL);
        if (tempURL != null) {
            imageLoader.loadImage(holder.sampleImage, tempURL, new DrawableLoadListener2(this, holder), false);
        } else {
            // No load starts on this path, so the spinner is hidden here.
            holder.progressBar.setVisibility(View.GONE);
        }
        holder.fontNameText.setText(fontFamily.getName());
        // Purchased users never see the pro badge, and see the free badge only when isFree is 1.
        // Other users see exactly one badge: free when isFree is 1, pro otherwise, including when
        // isFree is null.
        if (AppDataManager.getInstance().isPurchased()) {
            holder.proLabel.setVisibility(View.GONE);

            if (fontFamily.getIsFree() != null && fontFamily.getIsFree() == 1) {
                holder.freeLabel.setVisibility(View.VISIBLE);
            } else {
                holder.freeLabel.setVisibility(View.GONE);
            }
        } else {
            if (fontFamily.getIsFree() != null && fontFamily.getIsFree() == 1) {
                holder.freeLabel.setVisibility(View.VISIBLE);
                holder.proLabel.setVisibility(View.GONE);
            } else {
                holder.freeLabel.setVisibility(View.GONE);
                holder.proLabel.setVisibility(View.VISIBLE);
            }
        }

        // A new listener on each bind, tied to the family and holder for this position.
        holder.itemView.setOnClickListener(new FontCategoryClickListener(this, fontFamily, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every card inflates the same layout; viewType plays no part.
        return new FontCategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ob_font_card_category, parent, false));
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        final FontCategoryViewHolder categoryViewHolder = (FontCategoryViewHolder) holder;
        // Stops the thumbnail load tied to this card's image view before the holder is reused for
        // another position.
        imageLoader.cancelLoad(categoryViewHolder.sampleImage);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the card's child views, looked up once by their AdViewIds.
     */
    public static class FontCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView sampleImage;
        public TextView fontNameText;
        public RelativeLayout freeLabel;
        public ProgressBar progressBar;
        public TextView proLabel;

        public FontCategoryViewHolder(View itemView) {
            super(itemView);
            this.sampleImage = itemView.findViewById(AdViewIds.imgFontSample);
            this.freeLabel = itemView.findViewById(AdViewIds.freeLabel);
            this.progressBar = itemView.findViewById(AdViewIds.progressBar);
            this.proLabel = itemView.findViewById(AdViewIds.proLabel);
            this.fontNameText = itemView.findViewById(AdViewIds.txtFontFamilyName);
        }

        public static ImageView getSampleImage(FontCategoryViewHolder holder) {
            return holder.sampleImage;
        }

        public static ProgressBar getProgressBar(FontCategoryViewHolder holder) {
            return holder.progressBar;
        }

        public static TextView getFontNameText(FontCategoryViewHolder holder) {
            return holder.fontNameText;
        }

        public static TextView getProLabel(FontCategoryViewHolder holder) {
            return holder.proLabel;
        }

        public static RelativeLayout getFreeLabel(FontCategoryViewHolder holder) {
            return holder.freeLabel;
        }
    }
}
