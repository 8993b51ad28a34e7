/*
 * Seek-bar panel that edits a text's line spacing. It shifts the spacing up by 15 to get the bar's
 * progress and shifts back before passing it to the listener. The current value lives in the
 * shared static FontSelection.lineSpacing, which is seeded from the "line_spacing" argument in
 * onCreate and read whenever the bar is redrawn. Views are found in onCreateView, wired in
 * onViewCreated and unhooked in onDestroyView; the listener is dropped in onDestroy and onDetach.
 */
package unnamed;

import android.content.res.Configuration;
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

public class LineSpacingFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Last value read from the arguments; the bar and the label read the static
     * FontSelection.lineSpacing instead.
     */
    public float lineSpacing = 0.0f;
    /**
     * Receives spacing changes and end-of-drag events; it is null after release, and both
     * callbacks check for that.
     */
    public StickerEditCallback listener;
    public SeekBar portraitSeekBar;
    public VerticalSeekBar landscapeSeekBar;
    public ImageView cancelButton;
    public TextView valueText;

    public LineSpacingFragment() {
        // Required empty public constructor
    }

    public static LineSpacingFragment newInstance(StickerEditCallback listener) {
        LineSpacingFragment fragment = new LineSpacingFragment();
        fragment.setListener(listener);
        return fragment;
    }

    public final void releaseListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Detaches this fragment from the bars and the button before dropping them, so the old views
     * hold no listener reference back to it.
     */
    public final void releaseViews() {
        if (portraitSeekBar != null) {
            portraitSeekBar.setOnSeekBarChangeListener(null);
            portraitSeekBar = null;
        }
        if (landscapeSeekBar != null) {
            landscapeSeekBar.setOnSeekBarChangeListener(null);
            landscapeSeekBar = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (valueText != null) {
           valueText = null;
        }
    }

    /**
     * Pushes the shared spacing into whichever bar matches the current orientation and into the
     * label. The try absorbs calls made before the views exist, when valueText is still null.
     */
    public void setDefaultValue() {
        Log.i("LineSpacingFragment", "setDefaultValue: "+ FontSelection.lineSpacing);
        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (portraitSeekBar != null) {
                    portraitSeekBar.setProgress((int) toProgress(FontSelection.lineSpacing));
                }
            } else {
                if (landscapeSeekBar != null) {
                    landscapeSeekBar.setProgress((int) toProgress(FontSelection.lineSpacing));
                }
            }
            valueText.setText(String.valueOf((int) toProgress(FontSelection.lineSpacing)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    /**
     * Both branches give spacing + 15: for -5, 15 - 5 = 10; for 3, 18. Callers cast the result to
     * int, so 2.7 becomes 17.7 and then 17.
     */
    public final float toProgress(float rotation) {
        float value;
        if (rotation > 0) {
            value = rotation + 15f;
        } else {
            value = 15 - Math.abs(rotation);
        }
        return value;
    }

    @Override
    public void onClick(View v) {
        // Only the landscape branch wires the cancel button, so this click arrives only in
        // landscape.
        if (v.getId() == R.id.btnCancel) {
            try {
                FragmentManager fm = getFragmentManager();
                // Pops the top back-stack entry when there is one; otherwise it only logs the
                // child back-stack count and leaves the panel in place.
                if (fm != null && fm.getBackStackEntryCount() > 0) {
                    Log.i("LineSpacingFragment", "Remove Fragment : " + fm.popBackStackImmediate());
                } else {
                    Log.i("LineSpacingFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getFloat returns 0 when the key is missing, so a bundle without it resets the shared
            // spacing to 0.
            lineSpacing = bundle.getFloat("line_spacing");
            FontSelection.lineSpacing = lineSpacing;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.text_control_fragment, container, false);

        try {
            valueText = root.findViewById(R.id.txtValue);
            // Portrait and landscape layouts reuse the id sbControl with different bar classes, so
            // the field to fill is chosen by orientation.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitSeekBar = root.findViewById(R.id.sbControl);
                portraitSeekBar.setProgress((int) toProgress(FontSelection.lineSpacing));
            } else {
                cancelButton = root.findViewById(R.id.btnCancel);
                landscapeSeekBar = root.findViewById(R.id.sbControl);
                landscapeSeekBar.setProgress((int) toProgress(FontSelection.lineSpacing));
            }
            valueText.setText(String.valueOf((int) toProgress(FontSelection.lineSpacing)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("LineSpacingFragment", "onDestroy: ");
        releaseListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("LineSpacingFragment", "onDestroyView: ");
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("LineSpacingFragment", "onDetach: ");
        releaseListener();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int arg1, boolean arg2) {
        // Maps the bar's progress back to spacing: progress 10 gives -5 and 20 gives 5.
        valueText.setText(String.valueOf(seekBar.getProgress()));
        if (listener != null) {
            listener.setLineSpacing(fromProgress(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {
        if (listener != null) {
            // Signals the end of a drag, separate from the per-step updates sent while the thumb
            // moves.
            listener.onTextStopProgress();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must take the same branch as onCreateView, since only the fields for the current
        // orientation were filled there.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitSeekBar.setOnSeekBarChangeListener(this);
        } else {
            cancelButton.setOnClickListener(this);
            landscapeSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, resyncs the bar and the label from the shared static value.
        if (isVisibleToUser) {
            Log.i("LineSpacingFragment", "VISIBLE");
            setDefaultValue();
        } else {
            Log.i("LineSpacingFragment", "HIDE");
        }
    }

    /**
     * Inverse of toProgress: both branches give progress - 15, so 0 maps to -15, 15 to 0 and 30 to
     * 15.
     */
    public final float fromProgress(int progress) {
        if (progress > 15) {
            return progress - 15f;
        } else {
            return 0.0f - (15f - progress);
        }
    }
}
