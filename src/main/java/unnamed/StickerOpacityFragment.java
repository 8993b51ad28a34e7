/*
 * Shows and edits one sticker's opacity. newInstance puts the starting value in the arguments, and
 * onCreate copies it into the static FontSelection.opacity. setDefaultValue, called from
 * onCreateView and whenever the fragment becomes visible, puts that shared value on the bar and
 * label. Drags go to the callback's setOpacity as they happen and end with onStickerStopProgress;
 * the cancel icon pops the back stack.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bg.covermaker.R;

/**
 * Opacity panel of an image (logo) sticker: a 0-100 seek bar whose value goes to the selected sticker
 * through the editor's callback; releasing the bar records the change for undo.
 */
public class StickerOpacityFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    public int opacity = 100;
    public SeekBar seekBar;
    public ImageView cancelButton;
    public TextView valueText;
    public StickerEditCallback listener;

    /**
     * The listener is set on the instance; only the opacity travels in the Bundle, under the key
     * opacity.
     */
    public static StickerOpacityFragment newInstance(StickerEditCallback listener, int opacity) {
        StickerOpacityFragment fragment = new StickerOpacityFragment();
        fragment.setListener(listener);
        Bundle bundle = new Bundle();
        bundle.putInt("opacity", opacity);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    // Shows the selected sticker's opacity.
    public void setDefaultValue() {
        // Both views are null-checked because this also runs from setUserVisibleHint, which can
        // come before onCreateView or after onDestroyView.
        if (seekBar != null) {
            seekBar.setProgress((int) FontSelection.opacity);
        }
        if (valueText != null) {
            valueText.setText(String.valueOf((int) FontSelection.opacity));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to 100 when the key is absent.
            opacity = bundle.getInt("opacity", 100);
            // Published to the static field that setDefaultValue reads instead of this one.
            FontSelection.opacity = opacity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_control_fragment, container, false);
        valueText = view.findViewById(R.id.txtValue);
        seekBar = view.findViewById(R.id.sbControl);
        cancelButton = view.findViewById(R.id.btnCancel);
        // Progress 0 to 100 is passed on unchanged, e.g. the bar at 40 gives setOpacity(40f).
        seekBar.setMax(100);
        setDefaultValue();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached after onCreateView's setDefaultValue, so that first setProgress fires no
        // callback.
        seekBar.setOnSeekBarChangeListener(this);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (valueText != null) {
            valueText.setText(String.valueOf(progress));
        }
        // Only user drags reach the callback; a setProgress from setDefaultValue updates the label
        // but, with fromUser false, sends nothing back.
        if (fromUser && listener != null) {
            listener.setOpacity((float) progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            // Called once when the finger lifts, so one drag makes one undo record however many
            // progress steps it passed.
            listener.onStickerStopProgress();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Pops only when the back stack has an entry; the logged boolean tells whether
                // anything was popped.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    Log.i("StickerOpacityFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unhooking listeners and dropping view references releases the views; the null checks
        // elsewhere cover calls after this.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        valueText = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so late bar events skip the callback through its null checks.
        listener = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setDefaultValue();
        }
    }
}
