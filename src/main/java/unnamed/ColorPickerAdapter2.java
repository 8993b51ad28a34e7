/*
 * Feeds a RecyclerView of colour swatches. The constructor appends colours parsed from an asset
 * JSON file onto the list it is given. Each row paints its swatch and a border card, and clicks go
 * through ColorItemClickListener2, which reads and writes adapter state through the static
 * accessors. In onBindViewHolder the highlighted row is decided by the saved preference values,
 * while selectColor only updates selectedPosition.
 */
package unnamed;

import com.bg.covermaker.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("InflateParams")
public class ColorPickerAdapter2 extends BaseRecyclerAdapter<ColorPickerAdapter2.ColorViewHolder> {
    public ArrayList<Integer> colors = new ArrayList<>();
    public RecyclerView recyclerView;
    public int selectedPosition = -1;
    public ColorSelectedListener listener;
    public int unselectedColor, selectedColor;
    public View selectedView;
    public Context context;
    public ColorPickerAdapter2(Activity context, ArrayList<Integer> colors, ColorSelectedListener listener,
                               int unselectedColor, int selectedColor) {
        this.listener = listener;
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        // The caller's list is kept by reference, so the colours added below also appear in the
        // list the caller holds.
        this.colors = colors;
        this.context = context;
        try {
            // Expects an object with a "colors" array whose items carry an "rgb" string for
            // Color.parseColor. Any read or parse failure is caught and printed, and colours added
            // before the failure stay in the list.
            JSONObject jObject = new JSONObject(ImageSaver.readAssetFile(context, "obcshapecolors.json"));
            JSONArray jsonArray = jObject.getJSONArray("colors");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    colors.add(Color.parseColor(jsonArray.getJSONObject(i).getString("rgb")));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the first index of the colour, or -1 when it is absent, in which case no row matches
     * selectedPosition. The cached selected view is dropped either way.
     */
    public int selectColor(int color) {
        selectedView = null;
        selectedPosition = colors.indexOf(color);
        return selectedPosition;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ob_cs_coll_card_color_picker, null);
        ColorViewHolder holder = new ColorViewHolder(view);
        holder.setListener(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.setColor(colors.get(position));

        if (selectedPosition == position) {
            holder.layoutColor.setCardBackgroundColor(selectedColor);
        } else {
            holder.layoutColor.setCardBackgroundColor(unselectedColor);
        }

        // This second check overwrites the background set just above, so the card ends up in
        // selectedColor only when getTrans() returns 2 and getPosition() equals this row. For
        // example, trans 2 with position 3 highlights row 3 alone.
        if(PrefsManager.getInstance().getTrans()==2 && PrefsManager.getInstance().getPosition()==position){
            holder.layoutColor.setCardBackgroundColor(selectedColor);
        } else {
            holder.layoutColor.setCardBackgroundColor(unselectedColor);
        }

        // A new click listener is made on each bind, so it refers to the holder now showing this
        // row.
        holder.itemView.setOnClickListener(new ColorItemClickListener2(this, holder));
    }

    // Accessors for the colour click listener.
    public static RecyclerView getRecyclerView(ColorPickerAdapter2 adapter) {
        return adapter.recyclerView;
    }

    public static int getSelectedPosition(ColorPickerAdapter2 adapter) {
        return adapter.selectedPosition;
    }

    /**
     * Returns the position it stores, so a caller can assign and use the value in one expression.
     */
    public static int setSelectedPosition(ColorPickerAdapter2 adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    public static int getUnselectedColor(ColorPickerAdapter2 adapter) {
        return adapter.unselectedColor;
    }

    public static int getSelectedColor(ColorPickerAdapter2 adapter) {
        return adapter.selectedColor;
    }

    public static ArrayList<Integer> getColors(ColorPickerAdapter2 adapter) {
        return adapter.colors;
    }

    public static ColorSelectedListener getListener(ColorPickerAdapter2 adapter) {
        return adapter.listener;
    }

    public static View setSelectedView(ColorPickerAdapter2 adapter, View view) {
        adapter.selectedView = view;
        return view;
    }

    public interface ColorSelectedListener {
        public void onColorSelected(int color, int pos);
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public CardView colorPickerView;
        public CardView layoutColor;
        public int color;
        public ColorSelectedListener listener;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            layoutColor = itemView.findViewById(R.id.layColor);
        }

        public void setListener(ColorSelectedListener listener) {
            this.listener = listener;
        }

        public void setColor(int color) {
            this.color = color;
            colorPickerView.setCardBackgroundColor(this.color);
        }

    }
}
