/*
 * Lists colour swatches parsed once from the "colors.json" asset and tracks one selected position.
 * onBindViewHolder paints each swatch and gives its container card the selected or default
 * background depending on selectedPosition. Clicks go to a SelectionClickListener built with this
 * adapter and the holder, and the static accessors expose the shared state (recycler view,
 * selected position and view, colours, listener) to such helpers. selectColor moves the selection
 * to a colour value without refreshing any rows.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lint warning is suppressed because onCreateViewHolder inflates the item layout with a null
 * parent.
 */
@SuppressLint("InflateParams")
public class ColorPickerAdapter extends RecyclerAdapterBase<ColorPickerAdapter.ColorViewHolder> {

    /**
     * Receives a swatch's adapter position and its colour int.
     */
    public interface OnColorSelectedListener{

        void onColorSelected(int position, int color);
    }

    /**
     * Colour ints in asset order; their count is the item count.
     */
    public ArrayList<Integer> colors = new ArrayList<>();
    public OnColorSelectedListener listener;
    public RecyclerView recyclerView;

    /**
     * Background of the outer card for unselected rows, not the swatch colour itself.
     */
    public int defaultColor;
    public int selectedColor;
    /**
     * -1 means nothing is selected; no row index matches it, so every row gets defaultColor.
     */
    public int selectedPosition = -1;
    /**
     * Reset to null by selectColor, since the old row's view no longer marks the selection.
     */
    public View selectedView;

    @Override
    public int getItemCount() {

        return colors.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public Context context;

    public ColorPickerAdapter(Context context, OnColorSelectedListener listener, int defaultColor, int selectedColor) {
        this.listener = listener;
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
        this.context = context;
        try {
            // The asset must be an object whose "colors" array holds entries with an "rgb" string
            // that Color.parseColor accepts, such as "#FF0000".
            String strJsonFromAssetFolder = ImageSaver.readAssetFile(context, "colors.json");
            JSONObject jsonObject = new JSONObject(strJsonFromAssetFolder);
            JSONArray colors = jsonObject.getJSONArray("colors");

            if (null != colors) {
                for (int i = 0; i < colors.length(); i++) {
                    String color = colors.getJSONObject(i).getString("rgb");
                    this.colors.add(Color.parseColor(color));
                }
            }
        } catch (Throwable e) {
            // A read or parse failure keeps any colours added before it, so an unreadable asset
            // leaves the list empty.
            e.printStackTrace();
        }
    }

    public static RecyclerView getRecyclerView(ColorPickerAdapter adapter) {
        return adapter.recyclerView;
    }

    public static int getSelectedPosition(ColorPickerAdapter adapter) {
        return adapter.selectedPosition;
    }

    public static void setSelectedPosition(ColorPickerAdapter adapter, int position) {
        adapter.selectedPosition = position;
    }

    public static View getSelectedView(ColorPickerAdapter adapter) {
        return adapter.selectedView;
    }

    public static void setSelectedView(ColorPickerAdapter adapter, View view) {
        adapter.selectedView = view;
    }

    public static int getDefaultColor(ColorPickerAdapter adapter) {
        return adapter.defaultColor;
    }

    public static int getSelectedColor(ColorPickerAdapter adapter) {
        return adapter.selectedColor;
    }

    public static OnColorSelectedListener getListener(ColorPickerAdapter adapter) {
        return adapter.listener;
    }

    public static ArrayList<Integer> getColors(ColorPickerAdapter adapter) {
        return adapter.colors;
    }

    /**
     * Returns the new selected index, or -1 when the colour is absent, which clears the selection;
     * rows repaint only when they are next bound.
     */
    public int selectColor(int color){
        selectedView = null;
        // The int is boxed and matched by value. For example, with colours [red, blue], selecting
        // blue returns 1.
        selectedPosition =  colors.indexOf(color);
        return selectedPosition;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // With a null parent, the root layout's layout_* attributes are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coll_card_color_picker,null);
        ColorViewHolder holder = new ColorViewHolder(view);
        holder.setListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder holder, final int position) {
        holder.bindColor(colors.get(position));

        // Both branches set the background because a recycled holder keeps the previous row's
        // colour. For example, with selectedPosition 2 only row 2 gets selectedColor.
        if (selectedPosition == position) {
            holder.container.setCardBackgroundColor(selectedColor);
        }else{
            holder.container.setCardBackgroundColor(defaultColor);
        }

        // A fresh listener is made on each bind, pairing this adapter with the holder being bound.
        holder.itemView.setOnClickListener(new SelectionClickListener(this, holder));
    }

    /**
     * Holds the inner card that shows the swatch colour and the outer container card whose
     * background marks selection.
     */
    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public int color;
        public OnColorSelectedListener listener;
        public CardView colorView;
        public CardView container;

        public ColorViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.color_picker_view);
            container = view.findViewById(R.id.layColor);
        }

        public void setListener(OnColorSelectedListener listener) {
            this.listener = listener;
        }

        public void bindColor(int color) {
            this.color = color;
            // The colour is also kept on the holder so it stays readable after binding.
            colorView.setCardBackgroundColor(this.color);
        }
    }
}
