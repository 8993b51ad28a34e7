/*
 * Edits text opacity with a seek bar whose value lives in the shared static FontSelection.opacity.
 * onCreate copies the opacity argument there, onCreateView and updateValue push it into the bar
 * and label, and moving the bar sends each new value to the StickerEditCallback. The two
 * orientations build different controls, and only landscape wires a cancel button that pops the
 * back stack. The destroy and detach callbacks drop the views and the listener.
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

import com.bg.covermaker.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import androidx.fragment.app.FragmentManager;

public class OpacityFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Defaults to 100 but is overwritten in onCreate whenever arguments exist.
     */
    public int opacity = 100;
    public SeekBar portraitSeekBar;
    public VerticalSeekBar landscapeSeekBar;
    public ImageView cancelButton;
    public TextView valueText;
    public StickerEditCallback listener;

    public static OpacityFragment newInstance(StickerEditCallback listener) {
        OpacityFragment fragment = new OpacityFragment();
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Called from both onDestroy and onDetach; the null check keeps the second call harmless.
     */
    public final void releaseListener() {
        if (listener != null) {
            listener = null;
        }
    }

    public final void releaseViews() {
        if (portraitSeekBar != null) {
            portraitSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
            portraitSeekBar = null;
        }

        if (landscapeSeekBar != null) {
            landscapeSeekBar.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
            landscapeSeekBar = null;
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener((View.OnClickListener) null);
            cancelButton = null;
        }

        if (valueText != null) {
            valueText = null;
        }
    }

    public void updateValue() {
        try {
            int orientation = this.getResources().getConfiguration().orientation;
            // 1 is Configuration.ORIENTATION_PORTRAIT; any other orientation uses the landscape
            // bar.
            if (orientation == 1) {
                if (this.portraitSeekBar != null) {
                    // The float opacity is truncated to an int, so 72.9 shows as 72 on the bar and
                    // the label.
                    portraitSeekBar.setProgress((int) FontSelection.opacity);
                }
            } else if (this.landscapeSeekBar != null) {
                landscapeSeekBar.setProgress((int) FontSelection.opacity);
            }
            this.valueText.setText(String.valueOf((int) FontSelection.opacity));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        // Only the cancel button is handled, and onCreateView finds that button only when the
        // orientation is not portrait.
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fm = this.getFragmentManager();
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    // popBackStackImmediate runs inside the log call, so the pop happens and its
                    // boolean result is what gets logged.
                    Log.i("OpacityFragment", "Remove Fragment : " + fm.popBackStackImmediate());
                } else {
                    Log.i("OpacityFragment", "Back Stack Entry Count : " + this.getChildFragmentManager().getBackStackEntryCount());
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is missing from a non-null bundle, so that case
            // sets the opacity to 0.
            this.opacity = bundle.getInt("opacity");
            FontSelection.opacity = this.opacity;
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.text_control_fragment, container, false);

        try {
            this.valueText = rootView.findViewById(R.id.txtValue);
            // Both orientations look up the same sbControl id: it is treated as a plain SeekBar in
            // portrait and as a VerticalSeekBar otherwise.
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == 1) {
                this.portraitSeekBar = rootView.findViewById(R.id.sbControl);
                this.portraitSeekBar.setProgress((int) FontSelection.opacity);
            } else {
                // The cancel button is found only here, so onViewCreated must take the same
                // orientation branch before adding its click listener.
                this.cancelButton = rootView.findViewById(R.id.btnCancel);
                this.landscapeSeekBar = rootView.findViewById(R.id.sbControl);
                this.landscapeSeekBar.setProgress((int) FontSelection.opacity);
            }

            this.valueText.setText(String.valueOf((int) FontSelection.opacity));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return rootView;
    }

    public void onDestroy() {
        super.onDestroy();
        Log.e("OpacityFragment", "onDestroy: ");
        releaseListener();
    }

    public void onDestroyView() {
        super.onDestroyView();
        Log.e("OpacityFragment", "onDestroyView: ");
        releaseViews();
    }

    public void onDetach() {
        super.onDetach();
        Log.e("OpacityFragment", "onDetach: ");
        releaseListener();
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so a changed value set by updateValue reaches the listener just
        // as a user drag does.
        this.valueText.setText(String.valueOf(seekBar.getProgress()));
        if (this.listener != null) {
            // The progress is sent as a float with no scaling: 45 becomes 45.0.
            this.listener.setTextOpacity((float) seekBar.getProgress());
        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            // The end of a drag is reported separately from the per-step opacity updates.
            this.listener.onTextStopProgress();
        }

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are attached only here, after onCreateView, so the initial setProgress
        // there does not reach the callback.
        if (this.getResources().getConfiguration().orientation == 1) {
            this.portraitSeekBar.setOnSeekBarChangeListener(this);
        } else {
            this.cancelButton.setOnClickListener(this);
            this.landscapeSeekBar.setOnSeekBarChangeListener(this);
        }

    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads the bar and label from the shared static FontSelection.opacity.
        if (isVisibleToUser) {
            Log.i("OpacityFragment", "VISIBLE");
            this.updateValue();
        } else {
            Log.i("OpacityFragment", "HIDE");
        }

    }
}
