/*
 * Shows the controls for the given tool and maps its seek bars onto EraserFragment's static
 * settings. User moves go to the EraserCallback. Only the tool id is kept in the arguments. The
 * callback is a plain field set by newInstance, so every use checks it for null.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bg.covermaker.R;

/**
 * The eraser tool's settings under the tool bar: brush size (eraser, restore), colour tolerance
 * (auto), brush offset (all drawing tools) and the background switch.
 * Tools: 0 zoom, 1 eraser, 2 restore, 4 auto, 7 lasso.
 */
public class EraserSubMenuFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Offset seek bar range: 0 to 400.
     */
    public static final int MAX_OFFSET = 400;

    public EraserCallback callback;
    public int tool;
    public View sizeRow;
    public View offsetRow;
    public TextView sizeLabel;
    public SeekBar sizeSeekBar;
    public SeekBar offsetSeekBar;
    public View backgroundButton;

    /**
     * Only the tool is put in the Bundle. A fragment the framework recreates has a null callback,
     * and its controls then report nothing.
     */
    public static EraserSubMenuFragment newInstance(EraserCallback callback, int tool) {
        EraserSubMenuFragment fragment = new EraserSubMenuFragment();
        fragment.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putInt("tool", tool);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tool = getArguments().getInt("tool");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_menu, container, false);
        sizeRow = view.findViewById(R.id.laySize);
        offsetRow = view.findViewById(R.id.layOffset);
        sizeLabel = view.findViewById(R.id.txtSize);
        sizeSeekBar = view.findViewById(R.id.sbSize);
        offsetSeekBar = view.findViewById(R.id.sbOffset);
        backgroundButton = view.findViewById(R.id.btnBackground);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The size bar runs from 0 to 100 for both size and tolerance.
        sizeSeekBar.setMax(100);
        offsetSeekBar.setMax(MAX_OFFSET);
        if (tool == 4) {
            sizeLabel.setText(R.string.eraser_tolerance);
            sizeSeekBar.setProgress(EraserFragment.colorTolerance);
        } else {
            sizeLabel.setText(R.string.eraser_size);
            // The bar shows brush size minus 20, so a brush size of 50 reads as 30 and the 0-100
            // range covers sizes 20 to 120.
            sizeSeekBar.setProgress((int) EraserFragment.brushSize - 20);
        }
        // Set before the listeners are attached below, so these initial values raise no callbacks.
        offsetSeekBar.setProgress(EraserFragment.brushOffsetY);
        // Tools 1, 2 and 4 show the size row. Tool 0 hides the offset row, so the lasso (7) shows
        // only the offset.
        sizeRow.setVisibility(tool == 1 || tool == 2 || tool == 4 ? View.VISIBLE : View.GONE);
        offsetRow.setVisibility(tool == 0 ? View.GONE : View.VISIBLE);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        backgroundButton.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are reported, so changes made by setProgress are never sent back.
        if (callback == null || !fromUser) {
            return;
        }
        if (seekBar == offsetSeekBar) {
            callback.onOffsetChanged(progress);
        } else if (tool != 4) {
            callback.onSliderChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    // The auto tool fills again only when the tolerance is let go.
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (callback != null && seekBar == sizeSeekBar && tool == 4) {
            callback.onSliderChanged(seekBar.getProgress());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBackground && callback != null) {
            // Passes the transparent pattern when EraserFragment's flag is set and the plain
            // colour otherwise. This fragment only reads the flag.
            callback.onBackgroundChanged(EraserFragment.isAlternateBackground ? R.drawable.sticker_transparent_background : R.color.eraser_bg_plain);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops bars that outlive the view from calling back into this fragment.
        sizeSeekBar.setOnSeekBarChangeListener(null);
        offsetSeekBar.setOnSeekBarChangeListener(null);
    }
}
