/*
 * RecyclerView adapter for the saved-designs list that shows a header tile for each null entry and
 * a design card for every other Card. A design card is sized to the design's aspect ratio and
 * loads its sample image through the supplied loader. It switches between normal, preview-failed
 * and preview-not-generated looks, and shows a pro label for paid designs when nothing is
 * purchased. Click, menu and long-click listeners are created on each bind with this adapter and
 * the holder, and recycled design cards have their image cleared.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import com.ui.view.MaxHeightLinearLayout;
import com.ui.view.MyCardView;

import java.util.ArrayList;
import com.bumptech.glide.Priority;

public class MyDesignImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type 0 is a design card and 1 is the header tile; getItemViewType returns 1 only for a
     * null entry.
     */
    public final int viewTypeImage = 0, viewTypeCategory = 1;
    /**
     * The constructor replaces this with the caller's list, so changes to that list show here
     * after notifyDataSetChanged.
     */
    public ArrayList<Card> items = new ArrayList<>();
    public ImageLoader2 imageLoader;

    public Activity activity;
    public AdapterListener listener;
    /**
     * Visible width measured once at construction and passed to every design card's click view.
     */
    public final int screenWidth;

    public MyDesignImageAdapter(Activity activity, ImageLoader2 imageLoader, ArrayList<Card> items) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.items = items;
        Log.i("MyDesignImageAdapter", "jsonList: " + items.size());
        screenWidth = ViewUtils.getVisibleWidth(activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        Card card = items.get(position);

        // A null Card marks the header slot; the fragment puts null at index 0, so position 0
        // binds the create-design tile.
        if (card == null)
            return viewTypeCategory;
        else
            return viewTypeImage;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DesignViewHolder) {

            DesignViewHolder mImageViewHolder = (DesignViewHolder) holder;

            Card jsonObj = items.get(position);

            // Sizing comes first and uses the card's stored width and height, not the loaded
            // image.
            mImageViewHolder.setAspectRatio(jsonObj.getWidth(), jsonObj.getHeight());
            Log.i("MyDesignImageAdapter", "onCreate: mJsonListObj.getPreviewOriginal() : " + jsonObj.getPreviewOriginal());

            String previewURl = null;


            // Only an explicit false shows the failed-preview style (white, elevated, padded
            // card); null or true gets the flat transparent style. Both branches set every
            // property because holders are reused across rows.
            if (jsonObj.getPreviewOriginal() != null && !jsonObj.getPreviewOriginal()) {

                DesignViewHolder.getPreviewFailedLayout(mImageViewHolder).setVisibility(View.VISIBLE);
                DesignViewHolder.getMainCardView(mImageViewHolder).setCardElevation(6);
                DesignViewHolder.getMainCardView(mImageViewHolder).setRadius(6);
                DesignViewHolder.getMainCardView(mImageViewHolder).setCardBackgroundColor(Color.WHITE);
                DesignViewHolder.getMainCardView(mImageViewHolder).setUseCompatPadding(true);
            } else {

                DesignViewHolder.getPreviewFailedLayout(mImageViewHolder).setVisibility(View.GONE);
                DesignViewHolder.getMainCardView(mImageViewHolder).setCardElevation(0);
                DesignViewHolder.getMainCardView(mImageViewHolder).setRadius(6);
                DesignViewHolder.getMainCardView(mImageViewHolder).setCardBackgroundColor(Color.TRANSPARENT);
                DesignViewHolder.getMainCardView(mImageViewHolder).setUseCompatPadding(false);
            }

            // An empty sample path counts as no preview, the same as null.
            if (jsonObj.getSampleImg() != null && jsonObj.getSampleImg().length() > 0) {
                previewURl = jsonObj.getSampleImg();
            }


            if (previewURl != null) {

                DesignViewHolder.getPreviewNotGenerateLayout(mImageViewHolder).setVisibility(View.GONE);
                DesignViewHolder.getPreviewFailedIcon(mImageViewHolder).setVisibility(View.GONE);
                DesignViewHolder.getPreviewFailedText(mImageViewHolder).setVisibility(View.GONE);

                try {

                    // If starting the load throws, the spinner is hidden and no image is shown;
                    // otherwise DesignPreviewLoadListener receives the outcome.
                    imageLoader.loadImage(DesignViewHolder.getFrontCardImage(mImageViewHolder), previewURl, new DesignPreviewLoadListener(this, mImageViewHolder), Priority.IMMEDIATE);

                } catch (Throwable e) {
                    DesignViewHolder.getProgressBar(mImageViewHolder).setVisibility(View.GONE);
                }

            } else {

                // With no sample path, the spinner is hidden and the not-generated overlay is
                // shown with its icon and text.
                DesignViewHolder.getProgressBar(mImageViewHolder).setVisibility(View.GONE);
                DesignViewHolder.getPreviewNotGenerateLayout(mImageViewHolder).setVisibility(View.VISIBLE);
                DesignViewHolder.getPreviewFailedIcon(mImageViewHolder).setVisibility(View.VISIBLE);
                DesignViewHolder.getPreviewFailedText(mImageViewHolder).setVisibility(View.VISIBLE);

            }

            // The pro label shows only when isFree is exactly 0 and the session has no purchase; a
            // null isFree hides it.
            if (jsonObj.getIsFree() != null && jsonObj.getIsFree() == 0 && !SessionManager.getInstance().isPurchased()) {
                DesignViewHolder.getProLabel(mImageViewHolder).setVisibility(View.VISIBLE);
            } else {
                DesignViewHolder.getProLabel(mImageViewHolder).setVisibility(View.GONE);
            }

            // Listeners are rebuilt on every bind, so each one holds the Card currently bound to
            // this holder.
            mImageViewHolder.itemView.setOnClickListener(new ItemClickListener5(this, mImageViewHolder, jsonObj));
            DesignViewHolder.getMenuButton(mImageViewHolder).setOnClickListener(new ItemCheckClickListener(this, mImageViewHolder));
              mImageViewHolder.itemView.setOnLongClickListener(new DesignLongClickListener(this, mImageViewHolder));

        } else if (holder instanceof CategoryViewHolder) {

            CategoryViewHolder mSeeAllViewHolder = (CategoryViewHolder) holder;

            CategoryViewHolder.getCategoryName(mSeeAllViewHolder).setText(R.string.btnCustomDesign);
            CategoryViewHolder.getIcon(mSeeAllViewHolder).setImageResource(R.drawable.ic_create_design);

            // Both branches set the same two-colour left-to-right gradient: setBackground from API
            // 16 on, and the older setBackgroundDrawable below that.
            if (Build.VERSION.SDK_INT < 16) {
                CategoryViewHolder.getLayCategory(mSeeAllViewHolder).setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#d62739"), Color.parseColor("#ed5565")}));
            } else {
                CategoryViewHolder.getLayCategory(mSeeAllViewHolder).setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#d62739"), Color.parseColor("#ed5565")}));
            }

            mSeeAllViewHolder.itemView.setOnClickListener(new CustomDesignClickListener(this, mSeeAllViewHolder));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than viewTypeImage falls through to the header layout.
        if (viewType == viewTypeImage) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_mydesign_img, parent, false);
            return new DesignViewHolder(this, view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof DesignViewHolder) {

            DesignViewHolder holder1 = (DesignViewHolder) holder;

            // Clears the loaded image so a reused holder starts without the previous design's
            // picture.
            imageLoader.clearImage(DesignViewHolder.getFrontCardImage(holder1));

        }
    }


    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of one design card, looked up once when the holder is created; static
     * getters hand them to the adapter.
     */
    static class DesignViewHolder extends RecyclerView.ViewHolder {

        public final MyDesignImageAdapter adapter;


        public ProgressBar progressBar;
        public ImageView frontCard;

        public LinearLayout btnMenu;
        public TextView proLabel;
        public MyCardView layoutFHostFront;

        public RelativeLayout imgPreviewFailed;
        public RelativeLayout layPreviewNotGenerate;

        public MaxHeightLinearLayout clickView;

        public ImageView icPreviewFailed;
        public TextView txtPreviewFailed;

        public CardView mainCardView;

        public DesignViewHolder(MyDesignImageAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            progressBar = itemView.findViewById(R.id.progressBar);
            frontCard = itemView.findViewById(R.id.frontCard);

            btnMenu = itemView.findViewById(R.id.btnMenu);
            proLabel = itemView.findViewById(R.id.proLabel);
            clickView = itemView.findViewById(R.id.clickView);

            layoutFHostFront = itemView.findViewById(R.id.layoutFHostFront);

            imgPreviewFailed = itemView.findViewById(R.id.imgPreviewFailed);
            layPreviewNotGenerate = itemView.findViewById(R.id.layPreviewNotGenerate);

            icPreviewFailed = itemView.findViewById(R.id.ic_preview_failed);
            txtPreviewFailed = itemView.findViewById(R.id.txt_preview_failed);

            mainCardView = itemView.findViewById(R.id.mainCardView);
        }

        public static RelativeLayout getPreviewFailedLayout(DesignViewHolder holder) {
            return holder.imgPreviewFailed;
        }

        public static CardView getMainCardView(DesignViewHolder holder) {
            return holder.mainCardView;
        }

        public static RelativeLayout getPreviewNotGenerateLayout(DesignViewHolder holder) {
            return holder.layPreviewNotGenerate;
        }

        public static ImageView getPreviewFailedIcon(DesignViewHolder holder) {
            return holder.icPreviewFailed;
        }

        public static TextView getPreviewFailedText(DesignViewHolder holder) {
            return holder.txtPreviewFailed;
        }

        public static ImageView getFrontCardImage(DesignViewHolder holder) {
            return holder.frontCard;
        }

        public static ProgressBar getProgressBar(DesignViewHolder holder) {
            return holder.progressBar;
        }

        public static TextView getProLabel(DesignViewHolder holder) {
            return holder.proLabel;
        }

        public static LinearLayout getMenuButton(DesignViewHolder holder) {
            return holder.btnMenu;
        }

        /**
         * Gives the click view the adapter's screen width and passes width divided by height to
         * the host card view. For example, 1080 by 1920 gives 0.5625. A height of 0 yields
         * Infinity, or NaN when both are 0, because this is float division.
         */
        public void setAspectRatio(float frontSideWidth, float frontSideHeight) {

            Log.i("MyDesignImageAdapter", "setAspectRatio: " + frontSideWidth + " : " + frontSideHeight + " : " + frontSideWidth + " : screen width : " + MyDesignImageAdapter.getScreenWidth(adapter));

            clickView.setScreenWidth(MyDesignImageAdapter.getScreenWidth(adapter), MyDesignImageAdapter.getActivity(adapter));

            layoutFHostFront.setAspectRatio(frontSideWidth / frontSideHeight, frontSideWidth, frontSideHeight);


        }

    }

    /**
     * Holds the header tile's views; onBindViewHolder fills them with fixed text, an icon and a
     * gradient.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;
        public RelativeLayout layCategory;
        public ImageView icon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.categoryName);
            layCategory = itemView.findViewById(R.id.layCategory);
            icon = itemView.findViewById(R.id.icon);
        }

        public static TextView getCategoryName(CategoryViewHolder holder) {
            return holder.categoryName;
        }

        public static ImageView getIcon(CategoryViewHolder holder) {
            return holder.icon;
        }

        public static RelativeLayout getLayCategory(CategoryViewHolder holder) {
            return holder.layCategory;
        }

    }

    /**
     * Static accessors through which the holders and other classes reach the adapter's width,
     * activity and listener.
     */
    public static int getScreenWidth(MyDesignImageAdapter adapter) {
        return adapter.screenWidth;
    }

    public static Activity getActivity(MyDesignImageAdapter adapter) {
        return adapter.activity;
    }

    public static AdapterListener getListener(MyDesignImageAdapter adapter) {
        return adapter.listener;
    }

}
