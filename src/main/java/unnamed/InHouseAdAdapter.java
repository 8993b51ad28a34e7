/*
 * RecyclerView adapter that shows the app's own ad items as cards with an image and an install
 * button. Each bind styles the button from the item's colors and text, and picks a GIF or
 * compressed image URL by content type. It loads that URL through ImageLoader2 with a
 * BannerHideListener and sends clicks on the card and the button to AdClickListener3. Recycling a
 * holder clears its image so a reused card does not keep an earlier ad.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;

public class InHouseAdAdapter extends RecyclerView.Adapter<InHouseAdAdapter.AdViewHolder> {
    /**
     * The constructor adds the given items into this separate list, so items added to or removed
     * from the caller's list later are not seen here.
     */
    public ArrayList<AdvertiseItem> adList = new ArrayList<>();
    public ImageLoader2 imageLoader;

    public Activity activity;

    public InHouseAdAdapter(Activity activity,ArrayList<AdvertiseItem> list,ImageLoader2 imageLoader){
        adList.addAll(list);
        this.imageLoader = imageLoader;
        this.activity = activity;
        Log.i("AdvertiseAdapter","advLists Size :"+list.size());
    }

    @Override
    public int getItemCount() {
        return adList.size();
    }

    @Override
    public void onBindViewHolder(final AdViewHolder holder, final int position) {
        try {
            AdvertiseItem data = adList.get(position);

            // Styling has its own try, so a bad color string fails only the styling while the
            // image and click handlers are still set.
            try {
                // Missing values fall back to white text, the "Install" label and a fixed
                // background color. Color.parseColor throws on a malformed string.
                AdViewHolder.getInstallButton(holder).setTextColor(Color.parseColor(adList.get(position).getCtaTextColor() != null ?  adList.get(position).getCtaTextColor() : "#FFFFFF"));
                AdViewHolder.getInstallButton(holder).setText(adList.get(position).getCtaText() != null ?  adList.get(position).getCtaText() : "Install");
                // The cast expects the button background's current drawable to be a
                // GradientDrawable. If it is not, the ClassCastException is caught by the
                // surrounding try.
                GradientDrawable bgShape = (GradientDrawable) AdViewHolder.getInstallButton(holder).getBackground().getCurrent();
                bgShape.setColor(Color.parseColor(adList.get(position).getCtaBgColor() != null ?  adList.get(position).getCtaBgColor() : "#5FCE4E"));
            }catch (Throwable ignore){
                ignore.printStackTrace();
            }

            // Content type 2 uses the GIF graphic, and any other or null type uses the compressed
            // image. A null or empty URL leaves tempURL null, and it is still passed to the
            // loader.
            String tempURL = null;
            if(data.getContentType() != null && data.getContentType() == 2){
                if(data.getFeatureGraphicGif() != null && data.getFeatureGraphicGif().length() > 0){
                    tempURL = data.getFeatureGraphicGif();
                }
            }else {
                if(data.getFgCompressedImg() != null && data.getFgCompressedImg().length() > 0){
                    tempURL = data.getFgCompressedImg();
                }
            }
            Log.i("AdvertiseAdapter","tempURL: " + tempURL);
            imageLoader.loadImage(AdViewHolder.getImageView(holder),tempURL,new BannerHideListener(this,holder));
            holder.itemView.setOnClickListener(new AdClickListener3(this,data));
            AdViewHolder.getInstallButton(holder).setOnClickListener(new AdClickListener3(this,data));
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent means the layout root's params are not resolved against the
        // RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_inhouse_ad, null);
        return new AdViewHolder(view);
    }

    @Override
    public void onViewRecycled(AdViewHolder holder) {
        super.onViewRecycled(holder);
        if(imageLoader != null){
            imageLoader.clearImage(AdViewHolder.getImageView(holder));
        }
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public Button installButton;
        public ProgressBar progressBar;
        public ImageView imageView;

        public AdViewHolder(View itemView) {
            super(itemView);
            installButton = itemView.findViewById(R.id.btnInstall);
            progressBar = itemView.findViewById(R.id.progressBar);
            imageView = itemView.findViewById(R.id.imageView);
            imageView.setVisibility(View.VISIBLE);
        }

        public static Button getInstallButton(AdViewHolder holder) {
            return holder.installButton;
        }

        public static ProgressBar getProgressBar(AdViewHolder holder) {
            return holder.progressBar;
        }

        public static ImageView getImageView(AdViewHolder holder) {
            return holder.imageView;
        }
    }
    public static Activity getActivity(InHouseAdAdapter adapter){
        return adapter.activity;
    }
}
