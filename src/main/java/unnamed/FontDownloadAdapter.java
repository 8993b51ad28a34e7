/*
 * RecyclerView adapter that lists font families, with a name label and preview text drawn in each
 * family's own typeface. It supports drag reordering and removal through ItemTouchAdapter.
 * Typefaces are built lazily in onBindViewHolder by getTypeFace and stored back on the FontFamily,
 * so later binds reuse them. Clicks and long clicks go to separate listener objects given the
 * adapter and holder. Moves and data changes are passed on to an optional ItemMoveCallback.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class FontDownloadAdapter extends RecyclerView.Adapter<FontDownloadAdapter.FontViewHolder> implements ItemTouchAdapter {

    /**
     * This is the caller's list, assigned by reference, so moves and removals change that same
     * list.
     */
    public ArrayList<FontFamily> fontList;

    public Activity activity;
    public AssetManager assets;
    public ItemClickCallback itemClickCallback;
    public ItemMoveCallback listener;

    public FontDownloadAdapter(Activity context, ArrayList<FontFamily> fontList) {
        this.activity = context;
        this.fontList = fontList;
        this.assets = activity.getAssets();
    }

    /**
     * Static accessors that expose the click callback and the raw list outside the adapter.
     */
    public static ItemClickCallback getItemClickCallback(FontDownloadAdapter adapter) {
        return adapter.itemClickCallback;
    }

    public static ArrayList getFontList(FontDownloadAdapter adapter) {
        return adapter.fontList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return fontList == null ? 0 : fontList.size();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ob_font_card_download, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        FontFamily fontFamily = fontList.get(position);

        // Any failure while setting text or typeface is caught and printed, so the click listeners
        // below are still attached.
        try {
            holder.fontFamilyName.setText(fontFamily.getName());

            if (fontFamily.getTypeface() != null) {
                holder.iconText.setTypeface(fontFamily.getTypeface());
                holder.fontFamilyName.setTypeface(fontFamily.getTypeface());
            } else {
                // getTypeFace never returns null here: it falls back to Typeface.DEFAULT. That
                // fallback is cached too, so a failed load is not retried on later binds.
                Typeface tf = getTypeFace(fontFamily);
                if (tf != null) {
                    fontFamily.setTypeface(tf);
                    holder.iconText.setTypeface(tf);
                    holder.fontFamilyName.setTypeface(tf);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // New listener objects are created on every bind and receive both the adapter and this
        // holder.
        holder.itemView.setOnLongClickListener(new AdapterLongClickListener(this, holder));

        holder.itemView.setOnClickListener(new ItemClickListener9(this, holder));
    }

    public interface ItemClickCallback {
        void onItemClick(int p, Object data);

        void onItemLongClick(int p, Object data);
    }

    public interface ItemMoveCallback {
        void onItemMove(int fromPos, int toPos);

        void onDataChanged();
    }

    public void setItemMoveCallback(ItemMoveCallback listener) {
        this.listener = listener;
    }

    /**
     * Set callback listener
     *
     * @param itemClickCallback FontDownloadAdapter.ItemClickCallback
     */
    public void setItemClickCallback(final ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Moves the element at fromPosition to toPosition by swapping it step by step.
     *
     * @param fromPosition position of the moved element
     * @param toPosition   target position of the moved element
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swapping neighbours one step at a time shifts each element in between by one place.
        // Example: moving 0 to 3 in [A,B,C,D] swaps (0,1), (1,2) and (2,3), giving [B,C,D,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(fontList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(fontList, i, i - 1);
            }
        }
        // The list is reordered before notifyItemMoved so the animation matches the data; the
        // listener hears about the move afterwards.
        notifyItemMoved(fromPosition, toPosition);

        if (listener != null){
            listener.onItemMove(fromPosition,toPosition);
        }
    }

    /**
     * Remove item at the specified position.
     *
     * @param position Remove this item from the recyclerview
     */
    @Override
    public void onItemRemove(int position) {
        // position must lie within the list, since ArrayList.remove throws otherwise. Removals are
        // not passed to the ItemMoveCallback.
        fontList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onDataChanged() {
        if (listener != null){
            listener.onDataChanged();
        }
    }


    class FontViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView iconText;
        public TextView fontFamilyName;

        public FontViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.btnLayerThumb);
            iconText = v.findViewById(R.id.txtIcon);
            fontFamilyName = v.findViewById(R.id.txtFontFamilyName);
        }
    }

    public final Typeface getTypeFace(FontFamily fontFamily) {
        try {
            if (fontFamily.getFontList() != null && fontFamily.getFontList().get(0) != null) {

                //offline font
                if (fontFamily.getIsOffline() == 1) {
                    AssetManager mgr = AppDataManager.getInstance().getAssets(this.activity);
                    //font path in assets
                    String fontPath = fontFamily.getFontList().get(0).getFontUrl();
                    return Typeface.createFromAsset(mgr, fontPath);
                }

                //Downloaded font
                else {
                    Log.i("ObFontDownloadAdapterOb" + "Font", "getTypeFace: 3");
                    String fontPath = fontFamily.getFontList().get(0).getFontUrl().replace("file://", ""); //font file path
                    Typeface typeface = Typeface.createFromFile(fontPath);
                    return typeface;
                }
            } else {
                Log.i("ObFontDownloadAdapterOb" + "Font", "getTypeFace: 4");
                //Load Default type face
                return Typeface.DEFAULT;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return Typeface.DEFAULT;
        }
    }
}
