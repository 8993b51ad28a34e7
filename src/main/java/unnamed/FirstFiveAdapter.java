/*
 * Shows each AdvertiseItem of a caller-supplied list as a horizontal card holding its name,
 * call-to-action button and logo. onBindViewHolder fills every field, falls back to defaults when
 * one is null, and shows the progress bar before it starts the logo load through ImageLoader2. It
 * then gives the card and its button a SelectItemListener for that position. Static accessors
 * return an adapter's listener and items. When a holder is recycled, its icon is passed to
 * clearImage.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;

/**
 * The horizontal row of the first five apps on the in-house ad store's pages: the app's logo, name
 * and call-to-action button. A tap on the item or its button goes to the ItemClickCallback, which
 * opens the app's store page.
 */
public class FirstFiveAdapter extends RecyclerView.Adapter<FirstFiveAdapter.ItemViewHolder> {

    public Activity activity;
    public ImageLoader2 imageLoader;
    /**
     * Kept by reference, not copied, and getItemCount reads its size on every call, so the
     * caller's later changes to the list show once the adapter is notified.
     */
    public ArrayList<AdvertiseItem> items;
    /**
     * Stays null until setItemClickListener is called; bound cards get their click listeners
     * either way.
     */
    public ItemClickCallback listener;

    public FirstFiveAdapter(Activity activity, ImageLoader2 imageLoader, ArrayList<AdvertiseItem> items) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
    }

    public static ItemClickCallback getListener(FirstFiveAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList<AdvertiseItem> getItems(FirstFiveAdapter adapter) {
        return adapter.items;
    }

    public void setItemClickListener(ItemClickCallback itemClickCallback) {
        this.listener = itemClickCallback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ob_ads_card_horizontal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        AdvertiseItem item = items.get(position);
        // An empty string replaces a null name so that a recycled card does not keep the previous
        // item's name.
        holder.nameView.setText(item.getName() != null ? item.getName() : "");
        holder.installButton.setText(item.getCtaText() != null ? item.getCtaText() : "Install");
        // Both the cast and parseColor can throw: the cast if the background is not a
        // GradientDrawable, parseColor for a string such as "#12". The catch then leaves the
        // button with its earlier colours, and the text colour is skipped when the background step
        // fails.
        try {
            GradientDrawable background = (GradientDrawable) holder.installButton.getBackground().getCurrent();
            background.setColor(Color.parseColor(item.getCtaBgColor() != null ? item.getCtaBgColor() : "#5FCE4E"));
            holder.installButton.setTextColor(Color.parseColor(item.getCtaTextColor() != null ? item.getCtaTextColor() : "#FFFFFF"));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Only an exact 1 shows the button; null, 0 or any other value hides it with GONE, so it
        // takes no space.
        holder.installButton.setVisibility(item.getCtaIsVisible() != null && item.getCtaIsVisible() == 1 ? View.VISIBLE : View.GONE);

        // The bar is made visible before every load; ImageLoadHider is given the holder for the
        // load's outcome.
        holder.progressBar.setVisibility(View.VISIBLE);
        imageLoader.loadImage(holder.icon, item.getAppLogoThumbnailImg(), new ImageLoadHider(holder));

        // The position is captured at bind time, and the card and its button share the same
        // handling.
        holder.itemView.setOnClickListener(new SelectItemListener(this, position));
        holder.installButton.setOnClickListener(new SelectItemListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        // A recycled holder's icon goes back to the loader before the holder is bound to another
        // item.
        imageLoader.clearImage(holder.icon);
    }

    /**
     * Looks up its four views once, when a card is inflated, so that binding only sets their
     * values.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ImageView icon;
        public TextView nameView;
        public Button installButton;

        public ItemViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.imgLoadProgress);
            icon = view.findViewById(R.id.icNewAppItem);
            nameView = view.findViewById(R.id.txtNewAppName);
            installButton = view.findViewById(R.id.btnInstall);
        }

        public static ProgressBar getLoadingView(ItemViewHolder holder) {
            return holder.progressBar;
        }
    }
}
