/*
 * RecyclerView adapter that lists promoted apps as cards with a name, description, logo and
 * banner. onCreateViewHolder inflates the card, and the holder looks up its views once.
 * onBindViewHolder fills the text, shows both progress bars, starts two high-priority image loads
 * through the shared loader and sets a click listener for the position. onViewRecycled clears both
 * image views through the loader. Static getters let the listener classes reach the list and
 * activity.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public class MarketingAdapter extends RecyclerView.Adapter<MarketingAdapter.MarketingViewHolder> {

    public Activity activity;

    /**
     * The constructor replaces this initial list with the caller's own list rather than a copy, so
     * changes the caller makes are seen here and need an adapter notification.
     */
    public ArrayList<AppInfo2> items = new ArrayList<>();

    public ImageLoader2 imageLoader;

    public MarketingAdapter(Activity activity, ImageLoader2 imageLoader, ArrayList<AppInfo2> items) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        // A null list throws here on size().
        Log.i("MarketingAdapter", "App List Size :" + items.size());
    }

    public static ArrayList<AppInfo2> getItems(MarketingAdapter adapter) {
        return adapter.items;
    }

    public static Activity getActivity(MarketingAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MarketingViewHolder holder, int position) {
        AppInfo2 appInfo = items.get(position);
        holder.getAppName().setText(appInfo.getName());
        holder.getAppDescription().setText(appInfo.getAppDescription());
        // Both bars are set visible on every bind because a recycled holder keeps whatever
        // visibility an earlier bind left.
        holder.getProgressBar().setVisibility(View.VISIBLE);
        holder.getBannerProgressBar().setVisibility(View.VISIBLE);

        // Load all images at HIGH priority
        imageLoader.loadInto(holder.getAppLogo(),
                appInfo.getAppLogoThumbnailImg(),
                new HideOnLoadListener(this, holder),
                Priority.HIGH);

        // Each load gets its own listener instance, both built with the same holder.
        imageLoader.loadInto(holder.getBanner(),
                appInfo.getCompressedImg(),
                new HideOnLoadListener(this, holder),
                Priority.HIGH);

        // The position is captured at bind time, so the listener keeps that value even if rows
        // shift without a rebind.
        holder.itemView.setOnClickListener(new OpenUrlClickListener(this, position, holder));
    }

    @Override
    public MarketingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_marketing_card, parent, false);
        return new MarketingViewHolder(itemView);
    }

    @Override
    public void onViewRecycled(@NonNull MarketingViewHolder holder) {
        super.onViewRecycled(holder);
        // getAdapterPosition can be -1 (NO_POSITION) here when the holder is no longer tied to an
        // adapter position.
        Log.d("MarketingAdapter", "onViewRecycled" + holder.getAdapterPosition());
        imageLoader.clear(holder.getAppLogo());
        imageLoader.clear(holder.getBanner());
    }

    /**
     * Holder that looks up the card's views once in its constructor, so binding does not search
     * the view tree again.
     */
    class MarketingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        public ProgressBar bannerProgressBar;
        public ImageView appLogo;
        public ImageView banner;
        public TextView appName;
        public TextView appDescription;
        public TextView installButton;

        public MarketingViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar);
            bannerProgressBar = v.findViewById(R.id.progressBar2);
            appLogo = v.findViewById(R.id.curveAppImageView);
            banner = v.findViewById(R.id.imgBanner);
            appName = v.findViewById(R.id.txtAppName);
            appDescription = v.findViewById(R.id.txtAppSubDetail);
            installButton = v.findViewById(R.id.btnInstall);
        }

        public TextView getAppName() {
            return appName;
        }

        public TextView getAppDescription() {
            return appDescription;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public ProgressBar getBannerProgressBar() {
            return bannerProgressBar;
        }

        public ImageView getAppLogo() {
            return appLogo;
        }

        public ImageView getBanner() {
            return banner;
        }
    }
}
