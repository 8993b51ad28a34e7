/*
 * Pager adapter that shows advertise items as banner cards. instantiateItem inflates one card per
 * position, binds its banner through the shared image loader, adds it to the container and sets
 * two click listeners, one on the card and one on its ad container. The card view itself is the
 * key object returned to the pager, so isViewFromObject compares by identity and destroyItem
 * removes that same view. The static getters let the listener classes reach the item list and the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bg.covermaker.R;

import java.util.ArrayList;

public class AdsPagerAdapter extends PagerAdapter {
    /**
     * Filled by copying the constructor's list with addAll, so later changes to the caller's list
     * do not reach the pager.
     */
    public ArrayList<AdvertiseItem> items = new ArrayList<>();
    public Activity activity;
    public ImageLoader2 imageLoader;

    public AdsPagerAdapter(Activity activity, ArrayList<AdvertiseItem> items, ImageLoader2 imageLoader) {
        this.items.addAll(items);
        this.imageLoader = imageLoader;
        this.activity = activity;
    }

    public static ArrayList<AdvertiseItem> getItems(AdsPagerAdapter adapter) {
        return adapter.items;
    }

    public static Activity getActivity(AdsPagerAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.ob_ads_view_marketing_card, container, false);
        bindBanner(items.get(position), view);
        container.addView(view);
        // Both listeners get the adapter and the position so they can look up the item through the
        // static getters.
        view.setOnClickListener(new AdsItemClickListener(this, position));
        LinearLayout adContainer = view.findViewById(R.id.adContainer);
        adContainer.setOnClickListener(new AdClickListener(this, position));
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public final void bindBanner(AdvertiseItem appInfo, View view) {
        ImageView imageView = view.findViewById(R.id.imgBanner);
        ProgressBar progressBar = view.findViewById(R.id.progressBar2);

        // Stays null when the chosen field is null or empty, and the loader is still called with
        // that null.
        String url = null;

        // GIF content shows the animated graphic, anything else the compressed image
        if (appInfo.getContentType() != null && appInfo.getContentType() == 2) {
            if (appInfo.getFeatureGraphicGif() != null && appInfo.getFeatureGraphicGif().length() > 0)
                url = appInfo.getFeatureGraphicGif();
        } else {
            if (appInfo.getFgCompressedImg() != null && appInfo.getFgCompressedImg().length() > 0)
                url = appInfo.getFgCompressedImg();
        }
        // The bar is shown before every load and handed to the load listener along with the
        // adapter.
        progressBar.setVisibility(View.VISIBLE);
        imageLoader.loadInto(imageView, url, new ProgressHidingLoadListener(this, progressBar));
    }

}
