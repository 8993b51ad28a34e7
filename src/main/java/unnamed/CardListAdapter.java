/*
 * Each page inflates the ad card for the ad at its position and styles the call-to-action button
 * from the ad's text and colour fields, with fixed fallbacks. It picks the GIF or the compressed
 * banner by content type, loads it through ImageLoader2, and hides the page's spinner when the
 * load ends either way. The banner and the button get click listeners that hold the adapter and
 * the position, and static accessors hand those listeners the ad list and the activity.
 * destroyItem removes the page that instantiateItem added.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.bg.covermaker.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * The pages of the home's and the categories' sliding in-house ad strip: each cached ad's banner
 * with its call-to-action button. A tap on the banner or the button opens the app's store page and
 * posts the install analytics.
 */
public class CardListAdapter extends PagerAdapter {

    public ArrayList<AdvertiseItem> items = new ArrayList<>();
    public Activity context;
    public ImageLoader2 imageLoader;

    public CardListAdapter(Activity context, ArrayList<AdvertiseItem> items, ImageLoader2 imageLoader) {
        this.context = context;
        // The ads are copied into the adapter's own list, so later changes to the caller's list do
        // not change the page count.
        this.items.addAll(items);
        this.imageLoader = imageLoader;
    }

    public static ArrayList<AdvertiseItem> getItems(CardListAdapter adapter) {
        return adapter.items;
    }

    public static Activity getContext(CardListAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.card_inhouse_ad, container, false);
        AdvertiseItem item = items.get(position);

        ImageView imageView = view.findViewById(R.id.imageView);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        Button btnInstall = view.findViewById(R.id.btnInstall);

        btnInstall.setText(item.getCtaText() != null ? item.getCtaText() : "Install");
        // A background that is not a GradientDrawable, or a malformed colour string, throws here.
        // The throw is caught so the page still shows, but when the background colour fails the
        // text colour is skipped too.
        try {
            GradientDrawable background = (GradientDrawable) btnInstall.getBackground().getCurrent();
            background.setColor(Color.parseColor(item.getCtaBgColor() != null ? item.getCtaBgColor() : "#5FCE4E"));
            btnInstall.setTextColor(Color.parseColor(item.getCtaTextColor() != null ? item.getCtaTextColor() : "#FFFFFF"));
        } catch (Throwable th) {
            th.printStackTrace();
        }

        String url = null;
        // Content type 2 uses the GIF, and any other type, null included, uses the compressed
        // image. An empty or missing URL of the chosen kind leaves url null and does not fall back
        // to the other: type 2 with an empty GIF gets no image.
        if (item.getContentType() != null && item.getContentType() == 2) {
            if (item.getFeatureGraphicGif() != null && item.getFeatureGraphicGif().length() > 0)
                url = item.getFeatureGraphicGif();
        } else {
            if (item.getFgCompressedImg() != null && item.getFgCompressedImg().length() > 0)
                url = item.getFgCompressedImg();
        }
        progressBar.setVisibility(View.VISIBLE);
        imageLoader.loadImage(imageView, url, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        });

        view.setOnClickListener(new ItemClickListener13(this, position));
        btnInstall.setOnClickListener(new AdItemClickListener(this, position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
