/*
 * Fragment that edits text letter spacing with a seek bar and reports each change to a
 * StickerEditCallback. The current value lives in the static FontSelection.letterSpacing. onCreate
 * seeds it from the "latter_spacing" argument, and the bar and label show it when the view is
 * built or when the fragment becomes visible. Portrait uses a horizontal SeekBar; other
 * orientations use a VerticalSeekBar plus a cancel button that pops the back stack. Views are
 * unhooked and dropped in onDestroyView, and the callback is dropped in onDestroy and onDetach.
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

public class LetterSpacingFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Receives spacing changes and stop-tracking events; it may be null, and every use checks for
     * that.
     */
    public StickerEditCallback listener;
    /**
     * Only one of seekBar and verticalSeekBar is set, chosen by orientation in onCreateView.
     */
    public SeekBar seekBar;
    public VerticalSeekBar verticalSeekBar;
    /**
     * Set only outside portrait; in portrait no cancel button is looked up or wired.
     */
    public ImageView cancelButton;
    public TextView valueText;
    /**
     * Holds the argument read in onCreate, while the display reads FontSelection.letterSpacing
     * instead.
     */
    public float spacing = 0.0f;

    /**
     * Sets the callback directly on the new instance; without arguments, onCreate leaves
     * FontSelection.letterSpacing unchanged.
     */
    public static LetterSpacingFragment newInstance(StickerEditCallback callback) {
        LetterSpacingFragment fragment = new LetterSpacingFragment();
        fragment.setListener(callback);
        return fragment;
    }

    public final void releaseListener() {
        if (this.listener != null) {
            this.listener = null;
        }
    }

    /**
     * Clears each listener before dropping the view reference, so the views no longer call back
     * into this fragment.
     */
    public final void releaseViews() {
        if (this.seekBar != null) {
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar = null;
        }
        if (this.verticalSeekBar != null) {
            this.verticalSeekBar.setOnSeekBarChangeListener(null);
            this.verticalSeekBar = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }

        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    /**
     * Pushes the shared spacing value into the bar used by the current orientation and into the
     * label. The float is cut to an int, so 12.7 shows as 12.
     */
    public void syncProgress() {
        try {
            // 1 is Configuration.ORIENTATION_PORTRAIT.
            if (this.getResources().getConfiguration().orientation == 1) {
                if (this.seekBar != null) {
                    this.seekBar.setProgress((int) FontSelection.letterSpacing);
                }
            } else if (this.verticalSeekBar != null) {
                this.verticalSeekBar.setProgress((int) FontSelection.letterSpacing);
            }

            // Called before onCreateView or after onDestroyView, valueText is null, and the
            // resulting exception is caught below.
            this.valueText.setText(String.valueOf((int) FontSelection.letterSpacing));
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void setListener(StickerEditCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onClick(View view) {
        // Only the cancel button is registered for clicks, which happens outside portrait.
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = this.getFragmentManager();
                // Pops the top back-stack entry at once and logs whether it did; with no entries,
                // only the child manager's count is logged.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    Log.i("LetterSpacingFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                } else {
                    Log.i("LetterSpacingFragment", "Back Stack Entry Count : " + this.getChildFragmentManager().getBackStackEntryCount());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; when present, their value replaces the shared static value
        // before onCreateView reads it.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.spacing = arguments.getFloat("latter_spacing");
            FontSelection.letterSpacing = this.spacing;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_control_fragment, container, false);

        try {
            this.valueText = view.findViewById(R.id.txtValue);

            // Uses the same orientation split as syncProgress; outside portrait the layout's
            // sbControl is used as a VerticalSeekBar.
            if (this.getResources().getConfiguration().orientation == 1) {
                this.seekBar = view.findViewById(R.id.sbControl);
                this.seekBar.setProgress((int) FontSelection.letterSpacing);
            } else {
                this.cancelButton = view.findViewById(R.id.btnCancel);
                this.verticalSeekBar = view.findViewById(R.id.sbControl);
                this.verticalSeekBar.setProgress((int) FontSelection.letterSpacing);
            }

            this.valueText.setText(String.valueOf((int) FontSelection.letterSpacing));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("LetterSpacingFragment", "onDestroy: ");
        // Dropping the callback here means later seek-bar events no longer reach it.
        this.releaseListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("LetterSpacingFragment", "onDestroyView: ");
        this.releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("LetterSpacingFragment", "onDetach: ");
        // After onDestroy, the listener is normally already null, so this clear has no further
        // effect.
        this.releaseListener();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The fromUser flag is not checked, so setProgress calls from syncProgress also reach the
        // callback once listeners are attached.
        this.valueText.setText(String.valueOf(bar.getProgress()));
        if (this.listener != null) {
            this.listener.setLetterSpacing(bar.getProgress());
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Reports only the end of a drag; the value itself was already sent by onProgressChanged.
        if (this.listener != null) {
            this.listener.onTextStopProgress();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached after onCreateView set the first progress, so that first
        // setProgress does not reach the callback.
        if (this.getResources().getConfiguration().orientation == 1) {
            this.seekBar.setOnSeekBarChangeListener(this);
        } else {
            this.cancelButton.setOnClickListener(this);
            this.verticalSeekBar.setOnSeekBarChangeListener(this);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the bar and label from the shared value each time the fragment becomes
        // visible.
        if (isVisibleToUser) {
            Log.i("LetterSpacingFragment", "VISIBLE");
            this.syncProgress();
        } else {
            Log.i("LetterSpacingFragment", "HIDE");
        }

    }
}
