/*
 * Zoom control panel that shows a horizontal SeekBar in portrait, or a VerticalSeekBar plus a
 * cancel button otherwise, and passes user input to a StickerEditCallback. Views are found in
 * onCreateView, wired in onViewCreated by the same orientation test, and unwired in onDestroyView;
 * the callback is dropped in onDestroy or onDetach. Seek bar drags call zoom with whether
 * progress rose, then applyChanges when the drag ends. The two round buttons call their own
 * callback methods while touched and applyChanges on release. Bar progress comes from
 * FontSelection.angleStep at creation and whenever the fragment becomes visible.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bg.covermaker.R;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import androidx.fragment.app.FragmentManager;

public class ZoomFragment extends BaseFragment3
        implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {
    /**
     * Receiver of every edit; null before setListener and after teardown, so each use checks it
     * first.
     */
    public StickerEditCallback listener;
    public SeekBar seekBar;
    public ImageView cancelButton;
    public VerticalSeekBar verticalSeekBar;
    /**
     * Set from the "zoom" argument in onCreate, and stays 1 when no arguments are supplied.
     */
    public float zoomLevel = 1f;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    /**
     * Baseline for updateProgress; it starts at the same truncated value the seek bars are set to,
     * so the first drag compares against the shown position.
     */
    public int currentProgress = (int) FontSelection.angleStep;

    /**
     * The callback is kept in a field, not in the arguments Bundle, so it reaches the fragment
     * only through this factory or setListener.
     */
    public static ZoomFragment newInstance(StickerEditCallback listener) {
        ZoomFragment sizePickerFragment = new ZoomFragment();
        sizePickerFragment.setListener(listener);
        return sizePickerFragment;
    }

    public final void clearListener() {
        if (this.listener != null) {
            this.listener = null;
        }
    }

    /**
     * Runs from onDestroyView: detaches this fragment from each view and nulls the fields, so
     * later calls such as syncProgress find null and skip the views of a destroyed layout.
     */
    public final void clearViews() {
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
        if (this.zoomInButton != null) {
            this.zoomInButton.setOnTouchListener(null);
            this.zoomInButton = null;
        }
        if (this.zoomOutButton != null) {
            this.zoomOutButton.setOnTouchListener(null);
            this.zoomOutButton = null;
        }
    }

    /**
     * Can run before the view exists, hence the null checks; this setProgress is not from the
     * user, so onProgressChanged does not forward it.
     */
    public void syncProgress() {
        try {
            // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, which has the horizontal bar;
            // any other value uses the vertical one.
            if (getResources().getConfiguration().orientation == 1) {
                if (this.seekBar != null) {
                    this.seekBar.setProgress((int) FontSelection.angleStep);
                }
            } else if (this.verticalSeekBar != null) {
                this.verticalSeekBar.setProgress((int) FontSelection.angleStep);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    // Stores the new progress and reports whether it grew since the last call
    public final boolean updateProgress(int progress) {
        Log.i("ZoomFragment", " Progress : " + progress);
        // Both branches apply the same rule: with currentProgress 20, progress 25 stores 25 and
        // returns true, while 20 or 10 stores that value and returns false, so an equal value
        // counts as no growth.
        if (progress > 15) {
            if (progress > this.currentProgress) {
                this.currentProgress = progress;
                return true;
            }
            this.currentProgress = progress;
            return false;
        } else if (progress > this.currentProgress) {
            this.currentProgress = progress;
            return true;
        } else {
            this.currentProgress = progress;
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                // Only the cancel button, which exists only outside portrait, is handled, and this
                // path only logs.
                FragmentManager fm = getFragmentManager();
                // A null manager, or a b() result of zero or less, logs the child manager's b()
                // and stops; otherwise e() is logged.
                if (fm == null || fm.getBackStackEntryCount() <= 0) {
                    android.util.Log.i("ZoomFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    return;
                }
                android.util.Log.i("ZoomFragment", "Remove Fragment : " + fm.popBackStackImmediate());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getFloat returns 0 when "zoom" is absent, so arguments without that key set
            // zoomLevel to 0 rather than leaving it at 1.
            this.zoomLevel = args.getFloat("zoom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.text_zoom_ui_control_fragment, container, false);
        try {
            this.zoomInButton = rootView.findViewById(R.id.btnZoomIn);
            this.zoomOutButton = rootView.findViewById(R.id.btnZoomOut);
            if (getResources().getConfiguration().orientation == 1) {
                this.seekBar = rootView.findViewById(R.id.uiControl);
                this.seekBar.setProgress((int) FontSelection.angleStep);
            } else {
                // Only this branch looks up btnCancel, so cancelButton stays null in portrait.
                this.cancelButton = rootView.findViewById(R.id.btnCancel);
                this.verticalSeekBar = rootView.findViewById(R.id.sbControl);
                this.verticalSeekBar.setProgress((int) FontSelection.angleStep);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ZoomFragment", "onDestroy: ");
        // onDetach calls this too; the null check makes the second call do nothing.
        clearListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("ZoomFragment", "onDestroyView: ");
        clearViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("ZoomFragment", "onDetach: ");
        clearListener();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser filters out setProgress calls made in code, so only real drags change the zoom.
        if (fromUser && this.listener != null) {
            this.listener.zoom(updateProgress(seekBar.getProgress()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.listener != null) {
            // Fires once per drag, after the last onProgressChanged.
            this.listener.applyChanges();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.i("ZoomFragment", "onTouch");
        // These callbacks run for every touch event the button receives (down, each move and up),
        // not once per press.
        switch (v.getId()) {
            case R.id.btnZoomIn:
                if (this.listener != null)
                    listener.zoomIn();
                break;
            case R.id.btnZoomOut:
                if (this.listener != null)
                    listener.zoomOut();
                break;
        }
        // applyChanges runs only on release, after the button's callback for that same up event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.listener != null) {
                this.listener.applyChanges();
            }
        }
        // Returning true consumes the event, so the button gets the rest of the gesture and its
        // own click handling does not run.
        return true;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same orientation test as onCreateView picks the controls to wire, so each listener
        // goes to a control that exists in that layout.
        this.zoomInButton.setOnTouchListener(this);
        this.zoomOutButton.setOnTouchListener(this);

        if (getResources().getConfiguration().orientation == 1) {
            this.seekBar.setOnSeekBarChangeListener(this);
        } else {
            this.cancelButton.setOnClickListener(this);
            this.verticalSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView; syncProgress copes with views that do not exist
        // yet.
        if (isVisibleToUser) {
            Log.i("ZoomFragment", "VISIBLE");
            syncProgress();
        } else {
            Log.i("ZoomFragment", "HIDE");
        }
    }
}
