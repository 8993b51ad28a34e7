/*
 * RecyclerView adapter that shows a list of AdvertiseItem entries as cards inflated from
 * ob_ads_card_vertical_item. onBindViewHolder fills each card's name, rating, description and
 * call-to-action button, with fallbacks for missing values. It colors the button, shows a progress
 * bar while the icon loads through ImageLoader2, and attaches new click listeners to the card and
 * the button. dispatchClick passes the item at a position to the callback set by
 * setItemClickListener, if there is one; performItemClick is a static route to it. onViewRecycled
 * hands each recycled holder's icon view to the loader's clearImage.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public class OtherItemsAdapter extends RecyclerView.Adapter<OtherItemsAdapter.AppViewHolder> {
    public Activity activity;
    /**
     * May be null; dispatchClick then does nothing.
     */
    public ItemClickCallback listener;
    public ImageLoader2 imageManager;
    /**
     * Kept by reference from the constructor, so changes to this list need the usual notify calls.
     */
    public ArrayList<AdvertiseItem> items;

    /**
     * Inner (non-static) so that loadIcon can reach the adapter's imageManager.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView icon;
        public TextView nameView;
        public TextView descView;
        public Button installButton;
        public RatingBar ratingBar;

        public AppViewHolder(View view) {
            super(view);
            // Each id must exist in the inflated layout, or findViewById returns null for that
            // field.
            this.progressBar = view.findViewById(ViewIds.imgLoadProgress);
            this.icon = view.findViewById(ViewIds.icNewAppItem);
            this.nameView = view.findViewById(ViewIds.txtNewAppName);
            this.descView = view.findViewById(ViewIds.txtNewAppDesc);
            this.installButton = view.findViewById(ViewIds.btnInstall);
            this.ratingBar = view.findViewById(ViewIds.ratingBar);
        }

        public void loadIcon(String url) {
            // The listener gets this holder; IMMEDIATE asks Glide to serve this request ahead of
            // lower-priority ones.
            imageManager.loadImage(this.icon, url, new GlideImageLoadListener(this), Priority.IMMEDIATE);
        }
    }

    public OtherItemsAdapter(Activity activity, ImageLoader2 imageLoader2, ArrayList<AdvertiseItem> arrayList) {
        this.activity = activity;
        this.imageManager = imageLoader2;
        this.items = arrayList;
    }

    public static void performItemClick(OtherItemsAdapter adapter, AdvertiseItem advertiseItem, int i, AppViewHolder appViewHolder) {
        adapter.dispatchClick(advertiseItem, i, appViewHolder);
    }

    public static ImageLoader2 getImageManager(OtherItemsAdapter adapter) {
        return adapter.imageManager;
    }

    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ob_ads_card_vertical_item, viewGroup, false));
    }

    public void onBindViewHolder(final AppViewHolder appViewHolder, final int i) {
        final AdvertiseItem advertiseItem = (AdvertiseItem) this.items.get(i);
        TextView nameView = appViewHolder.nameView;
        // A null name shows as an empty string rather than the text "null".
        CharSequence appName = advertiseItem.getName() != null ? advertiseItem.getName() : "";
        nameView.setText(appName);
        RatingBar ratingBar = appViewHolder.ratingBar;
        // A 0.0 rating leaves the bar empty.
        float rating = (float) (advertiseItem.getRating() != 0.0d ? advertiseItem.getRating() : 0.0d);
        ratingBar.setRating(rating);
        Button button = appViewHolder.installButton;
        // With no CTA text from the item, the button reads "Install".
        CharSequence ctaText = advertiseItem.getCtaText() != null ? advertiseItem.getCtaText() : "Install";
        button.setText(ctaText);
        TextView descView = appViewHolder.descView;
        CharSequence description = advertiseItem.getAppDescription() != null ? advertiseItem.getAppDescription() : "";
        descView.setText(description);
        // Shown on every bind, because a reused holder may still show an earlier item's state.
        appViewHolder.progressBar.setVisibility(View.VISIBLE);
        appViewHolder.loadIcon(advertiseItem.getAppLogoThumbnailImg());
        try {
            // Assumes the button background's current drawable is a GradientDrawable; any other
            // drawable throws ClassCastException, which the catch below absorbs, leaving the
            // default colors.
            GradientDrawable gradientDrawable = (GradientDrawable) appViewHolder.installButton.getBackground().getCurrent();
            String bgColor;
            if (advertiseItem.getCtaBgColor() != null) {
                bgColor = advertiseItem.getCtaBgColor();
            } else {
                bgColor = "#5FCE4E";
            }
            // Color.parseColor throws IllegalArgumentException on an unparseable string; the
            // fallback "#5FCE4E" is used only when the item has no color at all.
            gradientDrawable.setColor(Color.parseColor(bgColor));
            // White text unless the item supplies a color.
            String textColor = "#FFFFFF";
            Button button2 = appViewHolder.installButton;
            if (advertiseItem.getCtaTextColor() != null) {
                textColor = advertiseItem.getCtaTextColor();
            }
            button2.setTextColor(Color.parseColor(textColor));
        } catch (Throwable th) {
            // Styling failures are only printed, so the listeners and visibility below are still
            // set.
            th.printStackTrace();
        }
        // A new listener on each bind captures the current item, position and holder, replacing
        // the one from any earlier bind of this view.
        appViewHolder.itemView.setOnClickListener(new ItemClickListener2(this, advertiseItem, i, appViewHolder));
        // Only the value 1 shows the button; anything else hides it with GONE, so it takes no
        // space in the layout.
        if (advertiseItem.getCtaIsVisible().intValue() == 1) {
            appViewHolder.installButton.setVisibility(View.VISIBLE);
        } else {
            appViewHolder.installButton.setVisibility(View.GONE);
        }
        appViewHolder.installButton.setOnClickListener(new ItemClickListener10(this, advertiseItem, i, appViewHolder));
    }

    public final void dispatchClick(AdvertiseItem advertiseItem, int i, AppViewHolder appViewHolder) {
        if (this.listener != null) {
            // Looks the item up by index i in the current list, so i must be within bounds at
            // click time.
            this.listener.onItemSelected((AdvertiseItem) this.items.get(i));
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onViewRecycled(AppViewHolder appViewHolder) {
        super.onViewRecycled(appViewHolder);
        // Hands the icon view to the loader's clearImage when the holder leaves the screen.
        this.imageManager.clearImage(appViewHolder.icon);
    }

    public void setItemClickListener(ItemClickCallback itemClickCallback) {
        this.listener = itemClickCallback;
    }
}
