/*
 * Inflates a vertical list, binds a FontAdapter that reads this fragment's fontList directly, and
 * starts FontLoader on a new thread. FontsLoadedRunnable calls setDefaultValue once the loader has
 * run, which highlights the row given by FontSelection.selectedIndex. The host activity is
 * captured in onAttach; on detach it is cleared together with the select listener, so both are
 * null outside attachment.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

import java.util.ArrayList;

/**
 * A font panel listing the fonts bundled in the app's assets (assets/fonts), each shown in itself;
 * a tap hands the font's position, name and asset path to the font select listener.
 */
public class FontListFragment extends BaseFragment2 {

    public interface FontSelectListener {
        void onFontSelected(int position, String name, String path);
    }

    /**
     * Shared with the adapter, which reads its live size and items on every bind.
     */
    public ArrayList<FontItem> fontList = new ArrayList<>();
    public FontSelectListener fontSelectListener;
    /**
     * Replaced only when the arguments carry a non-null "font_path"; read through
     * getSelectedFontName.
     */
    public String selectedFontName = "";
    /**
     * Null before onAttach and after onDetach; the adapter's getContext returns this same field,
     * so it can return null too.
     */
    public Activity activity;
    public RecyclerView listView;
    public FontAdapter adapter;

    public static Activity getHostActivity(FontListFragment fragment) {
        return fragment.activity;
    }

    public static String getSelectedFontName(FontListFragment fragment) {
        return fragment.selectedFontName;
    }

    public static FontSelectListener getFontSelectListener(FontListFragment fragment) {
        return fragment.fontSelectListener;
    }

    public void setFontSelectListener(FontSelectListener fontSelectListener) {
        this.fontSelectListener = fontSelectListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, or no "font_path" in them, the initial value stays.
        if (getArguments() != null && getArguments().getString("font_path") != null) {
            selectedFontName = getArguments().getString("font_path");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card_font_vertical_font_list, container, false);
        listView = view.findViewById(R.id.listAllFont);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // listView was set in onCreateView, which runs before this callback.
        listView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new FontAdapter(this);
        listView.setAdapter(adapter);
        // A fresh thread is started each time the view is created.
        new Thread(new FontLoader(this)).start();
    }

    /** Marks the text layer's font (FontSelection.selectedIndex) as the selected row. */
    public void setDefaultValue() {
        // adapter exists only after onViewCreated, so a call before that does nothing.
        if (adapter != null) {
            // Static shared state; an index of -1, or any index past the last row, matches no row,
            // so nothing is highlighted.
            FontAdapter.setSelectedPosition(adapter, FontSelection.selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
        fontSelectListener = null;
    }

    public static class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontHolder> {
        public final FontListFragment fragment;
        /**
         * -1 means no row is selected.
         */
        public int selectedPosition = -1;

        public FontAdapter(FontListFragment fragment) {
            this.fragment = fragment;
        }

        public static ArrayList<FontItem> getFonts(FontAdapter adapter) {
            return adapter.fragment.fontList;
        }

        public static Context getContext(FontAdapter adapter) {
            return adapter.fragment.activity;
        }

        public static void setSelectedPosition(FontAdapter adapter, int position) {
            adapter.selectedPosition = position;
        }

        @Override
        public FontHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_font_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FontHolder holder, int position) {
            FontItem item = fragment.fontList.get(position);
            holder.fontNameView.setText(item.getText());
            holder.fontNameView.setTypeface(item.getTypeface());
            // Every bind sets the colour: accent for the selected row, the tab text colour for the
            // rest. A recycled row therefore never keeps an old highlight.
            holder.fontNameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                    position == selectedPosition ? R.color.colorAccent : R.color.editorTabTextColor));
            // A new listener is made on each bind, holding this adapter and the holder.
            holder.itemView.setOnClickListener(new ColorItemClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return fragment.fontList.size();
        }

        public static class FontHolder extends RecyclerView.ViewHolder {
            public final TextView fontNameView;

            public FontHolder(View itemView) {
                super(itemView);
                fontNameView = itemView.findViewById(R.id.txtFontName);
            }

            public static TextView getFontNameView(FontHolder holder) {
                return holder.fontNameView;
            }
        }
    }
}
