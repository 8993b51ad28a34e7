/*
 * Rotation control panel: a seek bar and two buttons that report to a Callback set through
 * newInstance or setListener. Seek bar progress is twice a value in 0..360 derived from an angle
 * in -180..180, so the progress it sets lies between 0 and 720. Progress is filled from
 * FontSelection.fullRotation when the view is created and whenever the fragment becomes visible.
 * User drags send onRotate with the decoded angle and onRotateEnd on release, the buttons send
 * onRotateLeft and onRotateRight from onClick, and Cancel pops the back stack. onDestroy drops the
 * views and the callback.
 */
package unnamed;

import com.bg.covermaker.R;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentManager;

public class RotationFragment2 extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener{

    private static final String TAG_ROTATION_FRAGMENT = "RotationFragment";

    public SeekBar rotationSeekBar;
    public ImageView  antiClockwiseButton, clockwiseButton;
    public Callback rotationListener;


    public static RotationFragment2 newInstance(Callback controlListener) {
        RotationFragment2 controlFragment = new RotationFragment2();
        controlFragment.setListener(controlListener);
        return controlFragment;
    }

    public final void clearListener() {
        if (rotationListener != null) rotationListener = null;
    }

    public final void clearViews() {
        if (rotationSeekBar != null) rotationSeekBar = null;
        if (clockwiseButton != null) clockwiseButton = null;
        if (antiClockwiseButton != null) antiClockwiseButton = null;
    }

    public void updateSeekBarProgress() {
        try {
            // The mapped value is doubled and truncated: a fullRotation of 90 maps to 270 and sets
            // 540. The null check covers calls made before the view exists or after onDestroy.
            if (rotationSeekBar != null)
                rotationSeekBar.setProgress((int) (angleToProgress(FontSelection.fullRotation) * 2));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sets listener for control movements
     */
    public void setListener(Callback controlListener) {
        this.rotationListener = controlListener;
    }

    /**
     * Maps an angle in [-180, 180] to a value in [0, 360] centred on 180;
     * angles between -1 and 1 map to 180.
     */
    public final float angleToProgress(float angle) {
        // For example, -90 gives 90 and 45 gives 225, while a fraction such as 0.5 falls in the
        // gap and gives 180.
        if (angle >= 1 && angle <= 180) {
            return (180 + angle);
        } else if (angle <= -1 && angle >= -180) {
            return (180 - Math.abs(angle));
        } else {
            return 180;
        }
    }

    /**
     * Maps seek bar progress (halved and rounded) back to an angle in [-180, 180].
     */
    public final float progressToAngle(float progress) {
        // Worked example: progress 540 halves to 270 and returns 90, and 180 halves to 90 and
        // returns -90. Progress 360 halves to 180, falls to the last branch and returns 0, so
        // whole angles survive a round trip.
        float absProgress = Math.round(progress / 2f);
        if (absProgress >= 181 && absProgress <= 359) {
            return Math.abs(180 - absProgress);
        } else if (absProgress >= 1 && absProgress <= 179) {
            return -(180 - absProgress);
        } else if (absProgress == 0) {
            return -180;
        } else if (absProgress == 360) {
            return 180;
        } else {
            return 0;
        }
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel removes the top back stack entry at once when there is one; otherwise it only
        // logs the child manager's entry count.
        if (id == R.id.btnCancel) {
            FragmentManager fm = getFragmentManager();
            if (fm != null && fm.getBackStackEntryCount() > 0)
                Log.i(TAG_ROTATION_FRAGMENT, "Remove Fragment : " + fm.popBackStackImmediate());
            else
                Log.i(TAG_ROTATION_FRAGMENT, "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
        } else if (id == R.id.btnAntiClockWiseRotate) {
            if (rotationListener != null) rotationListener.onRotateLeft();
        } else if (id == R.id.btnClockWiseRotate) {
            if (rotationListener != null) rotationListener.onRotateRight();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_cs_rotate_ui_control_fragment, container, false);
        try {
            antiClockwiseButton = view.findViewById(R.id.btnAntiClockWiseRotate);
            clockwiseButton = view.findViewById(R.id.btnClockWiseRotate);
            rotationSeekBar = view.findViewById(R.id.uiControl);
            rotationSeekBar.setProgress((int) (angleToProgress(FontSelection.fullRotation) * 2));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, updateSeekBarProgress and the click and seek handlers find null fields and
        // do nothing.
        clearViews();
        clearListener();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user-made changes are forwarded, so setProgress calls from code do not echo back to
        // the callback.
        if (b) {
            if (rotationListener != null) {
                rotationListener.onRotate(progressToAngle(seekBar.getProgress()));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (rotationListener != null) {
            rotationListener.onRotateEnd();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int delay = 400;
        int interval = 100;
        // Both buttons share the same delay and interval values and are given this fragment, whose
        // onClick tells the buttons apart by view id.
        antiClockwiseButton.setOnTouchListener(new AutoRepeatTouchListener(delay, interval, this));
        clockwiseButton.setOnTouchListener(new AutoRepeatTouchListener(delay, interval, this));
        rotationSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible re-reads FontSelection.fullRotation so the bar shows the current value;
        // this can run before the view exists, which the null check in updateSeekBarProgress
        // covers.
        if (isVisibleToUser) {
            Log.i(TAG_ROTATION_FRAGMENT, "VISIBLE");
            updateSeekBarProgress();
        } else {
            Log.i(TAG_ROTATION_FRAGMENT, "HIDE");
        }
    }
}
