/*
 * Control fragment for a text shadow value. It reads and writes the static
 * FontSelection.shadowDistance and reports slider changes to a StickerEditCallback. In portrait it
 * uses a horizontal SeekBar. In other orientations it uses a VerticalSeekBar and a cancel button
 * that pops the back stack. Both sliders come from the same view id. View references are released
 * in onDestroyView, and the listener is cleared in onDestroy and onDetach.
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

public class ShadowFragment extends BaseFragment3
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public SeekBar seekBar;
    public VerticalSeekBar verticalSeekBar;
    public ImageView cancelButton;
    public TextView valueText;
    /**
     * Receives the shadow updates. It may be null, and every call on it is null-checked.
     */
    public StickerEditCallback listener;


    /**
     * Initial shadow read from the arguments. It stays 0 when no "shadow" argument is supplied.
     */
    public float shadow = 0.0f;

    /**
     * Only the listener is set here and no arguments bundle is attached, so onCreate leaves shadow
     * and FontSelection unchanged unless the caller adds arguments.
     */
    public static ShadowFragment newInstance(StickerEditCallback listener) {
        ShadowFragment fragment = new ShadowFragment();
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Called from both onDestroy and onDetach. The null check makes the second call do nothing.
     */
    public final void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Detaching the listeners before dropping each reference stops an old view from calling back
     * into this fragment.
     */
    public final void releaseViews() {
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
            seekBar = null;
        }
        if (verticalSeekBar != null) {
            verticalSeekBar.setOnSeekBarChangeListener(null);
            verticalSeekBar = null;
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
     * Syncs the slider that matches the current orientation and the text label with the shared
     * shadowDistance. The value is cast to int, so 7.8 shows as 7.
     */
    public void updateProgress() {
        try {
            // An orientation of 1 is portrait, which uses the horizontal seekBar.
            if (getResources().getConfiguration().orientation == 1) {
                if (seekBar != null) {
                    seekBar.setProgress((int) FontSelection.shadowDistance);
                }
            } else if (verticalSeekBar != null) {
                verticalSeekBar.setProgress((int) FontSelection.shadowDistance);
            }
            // valueText is null before the view exists or after releaseViews, and the catch
            // absorbs the resulting failure.
            valueText.setText(String.valueOf((int) FontSelection.shadowDistance));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The label and the callback both read the bar's own progress rather than the i parameter.
        valueText.setText(String.valueOf(seekBar.getProgress()));
        StickerEditCallback stickerEditCallback = this.listener;
        if (stickerEditCallback != null) {
            // Sends the progress as the shadow value with a fixed color constant on every change,
            // including changes made by setProgress.
            stickerEditCallback.setShadow(seekBar.getProgress(), -16777216);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Signals the end of a drag, separately from the per-step setShadow calls.
        StickerEditCallback stickerEditCallback = this.listener;
        if (stickerEditCallback != null) {
            stickerEditCallback.onTextStopProgress();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                // When there is no manager or its back stack is empty, nothing is popped and only
                // the child back stack count is logged.
                FragmentManager supportFragmentManager = getFragmentManager();
                if (supportFragmentManager == null || supportFragmentManager.getBackStackEntryCount() <= 0) {
                    Log.i("ShadowFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                } else {
                    Log.i("ShadowFragment", "Remove Fragment : " + supportFragmentManager.popBackStackImmediate());
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getFloat returns 0 when the key is absent, so an arguments bundle without
            // "shadow" resets shadowDistance to 0.
            this.shadow = arguments.getFloat("shadow");
            // Writing the shared static makes onCreateView and updateProgress start from the
            // argument value.
            FontSelection.shadowDistance  = this.shadow;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_control_fragment, container, false);
        try {
            valueText = view.findViewById(R.id.txtValue);
            // Which slider field is set depends on orientation, and onViewCreated and
            // updateProgress branch the same way.
            if (getResources().getConfiguration().orientation == 1) {
                seekBar = view.findViewById(R.id.sbControl);
                seekBar.setProgress((int) FontSelection.shadowDistance);
            } else {
                // The cancel button is looked up only outside portrait, so it is never wired in
                // portrait.
                cancelButton = view.findViewById(R.id.btnCancel);
                verticalSeekBar = view.findViewById(R.id.sbControl);
                verticalSeekBar.setProgress((int) FontSelection.shadowDistance);
            }
            valueText.setText(String.valueOf((int) FontSelection.shadowDistance));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ShadowFragment", "onDestroy: ");
        clearListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("ShadowFragment", "onDestroyView: ");
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("ShadowFragment", "onDetach: ");
        clearListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This relies on onCreateView having assigned the fields for the same orientation. It
        // attaches this fragment as the listener.
        if (getResources().getConfiguration().orientation == 1) {
            seekBar.setOnSeekBarChangeListener(this);
        } else {
            cancelButton.setOnClickListener(this);
            verticalSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, the controls are refreshed from shadowDistance,
        // which another screen may have changed.
        if (isVisibleToUser) {
            Log.i("ShadowFragment", "VISIBLE");
            updateProgress();
            return;
        }
        Log.i("ShadowFragment", "HIDE");
    }
}
