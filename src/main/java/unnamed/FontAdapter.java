/*
 * Binds a list of FontFile entries to RecyclerView rows, each showing the font's name in that
 * font's own typeface. A typeface is loaded the first time its row is bound, from app assets for
 * paths under "fonts/" and from the file system otherwise. It is then cached on the FontFile, so
 * later binds reuse it. The highlight comes from shared static state in FontSelection: a row
 * counts as selected only when the owning family holder's position equals lastIndex and the row
 * index equals lastStyle. Row clicks go to a FontItemClickListener built from this adapter, the
 * font and the holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;

public class FontAdapter
        extends RecyclerView.Adapter<FontAdapter.FontViewHolder>
{

    public StickerEditCallback listener;
    public Activity activity;
    public ArrayList<FontFile> fontItems;
    public RecyclerView recyclerView;
    /**
     * Holder of the font family row that owns this adapter. Its adapter position is compared with
     * FontSelection.lastIndex to decide whether any style row here can show as selected.
     */
    public FontFragment.FontFamilyAdapter.FontFamilyViewHolder selectionListener;
    public AssetManager assetManager;
    /**
     * Read once, at construction. Orientation value 1 is portrait, and the name text and edge
     * margins are applied only when this is true.
     */
    public boolean isPortrait = true;


    public FontAdapter(Activity activity2, ArrayList<FontFile> arrayList, RecyclerView recyclerView2, FontFragment.FontFamilyAdapter.FontFamilyViewHolder viewHolder) {
        this.activity = activity2;
        this.fontItems = arrayList;
        this.recyclerView = recyclerView2;
        this.selectionListener = viewHolder;
        this.assetManager = activity2.getAssets();
        this.isPortrait = this.activity.getResources().getConfiguration().orientation == 1;
    }

    public static Activity getActivity(FontAdapter adapter) {
        return adapter.activity;
    }

    public static StickerEditCallback getListener(FontAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList getFontItems(FontAdapter adapter) {
        return adapter.fontItems;
    }

    public static RecyclerView getRecyclerView(FontAdapter adapter) {
        return adapter.recyclerView;
    }

    public static Typeface getTypeface(FontAdapter adapter, Context context, String str) {
        return adapter.getTypefaceOf(context, str);
    }

    public static class FontViewHolder
            extends RecyclerView.ViewHolder
    {

        public TextView nameView;

        public FontViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.txtFontName);
        }

        public static TextView getNameView(FontViewHolder holder) {
            return holder.nameView;
        }
    }

    @Override
    public int getItemCount() {
        return this.fontItems.size();
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_font_item, viewGroup, false);
        return new FontViewHolder(inflate);
    }

    public void setListener(StickerEditCallback editorCallback) {
        this.listener = editorCallback;
    }

    @Override
    public void onBindViewHolder(FontViewHolder fontViewHolder, int i)
    {
        FontFile fontFile = fontItems.get(i);
        // Both checks are needed because lastStyle is a row index that only has meaning inside the
        // family at lastIndex. Rows of other families fall back to the normal tab color.
        if (selectionListener.getAdapterPosition() == FontSelection.lastIndex) {
            if (FontSelection.lastStyle == i) {
                fontViewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.editorSelectedFontColor));
            } else {
                fontViewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
            }
        } else {
            fontViewHolder.nameView.setTextColor(ContextCompat.getColor(activity, R.color.editorTabTextColor));
        }
        // If loading a typeface fails, the error is logged and the row keeps its current typeface;
        // the bind carries on.
        try {
            if (fontFile.getTypeface() != null) {
                fontViewHolder.nameView.setTypeface(fontFile.getTypeface());
            } else {
                Typeface typeFace = getTypefaceOf(activity, fontFile.getFontUrl());
                if (typeFace != null) {
                    fontViewHolder.nameView.setTypeface(typeFace);
                    // Caching the typeface on the FontFile means the next bind of this font skips
                    // the asset or file load.
                    fontFile.setTypeface(typeFace);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (isPortrait) {
            fontViewHolder.nameView.setText(fontFile.getFontName());
            if (Build.VERSION.SDK_INT >= 17) {
                // Converts 20dp to pixels; at a density of 2.0 this is 40 px.
                int dpToPx = dpToPx(this.activity, 20.0f);
                Log.i("FontAdapter", "onBindViewHolder: dpToPx : " + dpToPx);
                // A list with one item gets both top and bottom margins. The first row gets only a
                // top margin and the last row only a bottom margin. Middle rows are reset to zero,
                // so a recycled holder does not keep an edge margin.
                if (i == 0 && i == fontItems.size() - 1 && fontViewHolder.nameView.getVisibility() == View.VISIBLE) {
                    setMargins(fontViewHolder.nameView, 0, dpToPx, 0, dpToPx);
                } else if (i == 0 && fontViewHolder.nameView.getVisibility() == View.VISIBLE) {
                    setMargins(fontViewHolder.nameView, 0, dpToPx, 0, 0);
                } else if (i == fontItems.size() - 1 && fontViewHolder.nameView.getVisibility() == View.VISIBLE) {
                    setMargins(fontViewHolder.nameView, 0, 0, 0, dpToPx);
                } else {
                    setMargins(fontViewHolder.nameView, 0, 0, 0, 0);
                }
            }
        }
        fontViewHolder.itemView.setOnClickListener(new FontItemClickListener(this, fontFile, fontViewHolder));
    }

    /**
     * Margins are changed only when the layout params support them; requestLayout makes the change
     * take effect.
     */
    public final void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }


    /**
     * Rounds to the nearest pixel. For example, 20dp at a density of 2.625 is 52.5, which becomes
     * 53.
     */
    public static int dpToPx(Context context, float f) {
        return Math.round(f * context.getResources().getDisplayMetrics().density);
    }

    public final Typeface getTypefaceOf(Context context, String str) {
        Typeface typeface;
        try {
            if (str.startsWith("fonts/")) {
                Log.i("FontAdapter", "getTypeFace: 1");
                typeface = Typeface.createFromAsset(AppDataManager.getInstance().getAssets(context), str);
            } else {
                Log.i("FontAdapter", "getTypeFace: 3");
                typeface = Typeface.createFromFile(str.replace("file://", ""));
            }
            return typeface;
        } catch (Throwable th2) {
            th2.printStackTrace();
            return Typeface.DEFAULT;
        }
    }

}
