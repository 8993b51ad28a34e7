/*
 * Colour panel for the selected image sticker. onViewCreated builds a ColorPickerAdapter
 * preselected with the shared FontSelection.color. It lays the list out horizontally in portrait
 * and vertically otherwise. A tap in the list, or a colour from ColorPickerDialog, goes through
 * onColorSelected, which stores the colour in FontSelection.color and forwards it to the
 * StickerEditCallback. The cancel button pops the back stack. Views and the adapter are dropped in
 * onDestroyView, and the callback in onDetach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;

/**
 * Colour panel of a colourable image (logo) sticker: a list of colours and the custom colour picker;
 * the chosen colour goes to the selected sticker through the editor's callback.
 */
public class StickerColorFragment extends BaseFragment3 implements View.OnClickListener, ColorPickerAdapter.OnColorSelectedListener {

    public RecyclerView recyclerView;
    public ImageView colorPickerButton;
    public ImageView cancelButton;
    /**
     * Set through newInstance rather than fragment arguments, so a fragment the system recreates
     * has none; onColorSelected checks it for null.
     */
    public StickerEditCallback listener;
    public ColorPickerAdapter adapter;

    /**
     * No Bundle arguments are set; the callback is the only state passed in.
     */
    public static StickerColorFragment newInstance(StickerEditCallback listener) {
        StickerColorFragment fragment = new StickerColorFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    // Marks the selected sticker's colour in the list.
    public void setDefaultValue() {
        try {
            // adapter is null before onViewCreated and after onDestroyView, so a visibility change
            // at those times does nothing.
            if (adapter != null) {
                // Reads the shared FontSelection.color, so the mark follows the last colour stored
                // there, then redraws the whole list.
                adapter.selectColor(FontSelection.color);
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onColorSelected(int position, int color) {
        // Stored before the callback so setDefaultValue marks it next time; position is ignored
        // here.
        FontSelection.color = color;
        if (listener != null) {
            listener.setStickerColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnColorPicker) {
            openColorPicker();
        } else if (id == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Pops only when an entry exists; popBackStackImmediate runs at once and its
                // boolean result is logged.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    Log.i("StickerColorFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void openColorPicker() {
        Activity host = getActivity();
        if (ActivityUtils.isActivityAlive(host)) {
            ColorPickerDialog dialog = ColorPickerDialog.create(host, ColorPickerDialog.DEFAULT_TYPE);
            dialog.setListener(new ColorPickerDialog.OnColorPickedListener() {
                @Override
                public void onColorPicked(int color, String hexValue) {
                    // Passes -1 as the position, which onColorSelected ignores.
                    onColorSelected(-1, color);
                }
            });
            dialog.setupPicker();
            dialog.setupButtons();
            dialog.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_color_fragment, container, false);
        recyclerView = view.findViewById(R.id.listAllFont);
        colorPickerButton = view.findViewById(R.id.btnColorPicker);
        cancelButton = view.findViewById(R.id.btnCancel);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        adapter = new ColorPickerAdapter(context, this, ContextCompat.getColor(context, android.R.color.transparent), ContextCompat.getColor(context, R.color.color_dark));
        adapter.selectColor(FontSelection.color);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Portrait shows the colours in a row, landscape in a column.
        layoutManager.setOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        colorPickerButton.setOnClickListener(this);
        // findViewById returns null when the layout lacks the cancel button, hence the check; the
        // picker button is used without one.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so later colour picks no longer reach the editor.
        listener = null;
    }

    public void releaseViews() {
        if (recyclerView != null) {
            // Detaching the adapter and clearing click listeners lets the destroyed views be
            // collected while the fragment instance lives on.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (colorPickerButton != null) {
            colorPickerButton.setOnClickListener(null);
            colorPickerButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        adapter = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-marking on each show keeps the selection in step with the sticker chosen in the
        // meantime.
        if (isVisibleToUser) {
            setDefaultValue();
        }
    }
}
