/*
 * Rotation control panel that forwards to a StickerEditCallback. Portrait uses a horizontal
 * SeekBar; other orientations use a VerticalSeekBar plus a cancel button, and both have clockwise
 * and anticlockwise buttons. The bar mirrors the shared FontSelection.angle through
 * angleToProgress, and user drags go back through progressToAngle into rotate(). Releasing a drag
 * or a button calls applyChanges(). Views are bound in onCreateView, listeners are attached in
 * onViewCreated and both are dropped in onDestroyView, while the callback is cleared on destroy or
 * detach.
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

public class RotationFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener
{
    public SeekBar seekBar;
    public VerticalSeekBar verticalSeekBar;
    public ImageView cancelButton;
    public ImageView antiClockWiseButton;
    public ImageView clockWiseButton;
    /**
     * Holds 360 until onCreate reads the "rotation" argument; it is only used to seed
     * FontSelection.angle.
     */
    public float rotation;
    public StickerEditCallback listener;
    
    public RotationFragment() {
        this.rotation = 360.0f;
    }
    
    /**
     * No arguments bundle is set here, so onCreate leaves FontSelection.angle untouched unless a
     * caller adds one.
     */
    public static RotationFragment newInstance(final StickerEditCallback listener) {
        final RotationFragment rotationFragment = new RotationFragment();
        rotationFragment.setListener(listener);
        return rotationFragment;
    }
    
    public final void clearListener() {
        if (this.listener != null) {
            this.listener = null;
        }
    }
    
    /**
     * Each field is null-checked because only one orientation's bar, and the cancel button only
     * outside portrait, is ever bound. Listeners are removed before the references are dropped.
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
        if (this.clockWiseButton != null) {
            this.clockWiseButton.setOnTouchListener(null);
            this.clockWiseButton = null;
        }
        if (this.antiClockWiseButton != null) {
            this.antiClockWiseButton.setOnTouchListener(null);
            this.antiClockWiseButton = null;
        }
    }
    
    /**
     * Maps an angle in degrees to a 0–360 bar position, with 180 as no rotation. For example, 90
     * gives 270, -90 gives 90, 180 gives 360 and -180 gives 0. Angles strictly between -1 and 1,
     * and anything beyond ±180, fall back to 180.
     */
    public final float angleToProgress(final float n) {
        if (n >= 1.0f && n <= 180.0f) {
            return n + 180.0f;
        }
        if (n <= -1.0f && n >= -180.0f) {
            return 180.0f - Math.abs(n);
        }
        return 180.0f;
    }
    
    /**
     * Progress is twice the mapped position; for example, angle 45 maps to 225 and sets progress
     * 450.
     */
    public void applyRotationProgress() {
        try {
            // Orientation 1 is portrait, which matches the bar that onCreateView bound.
            if (this.getResources().getConfiguration().orientation == 1) {
                if (this.seekBar != null) {
                    this.seekBar.setProgress((int)(2.0f * this.angleToProgress(FontSelection.angle)));
                }
            }
            else if (this.verticalSeekBar != null) {
                this.verticalSeekBar.setProgress((int)(2.0f * this.angleToProgress(FontSelection.angle)));
            }
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    public void setListener(final StickerEditCallback callback) {
        this.listener = callback;
    }
    
    @Override
    public void onClick(final View view) {
        // Only the cancel button uses this listener, and only outside portrait; popping the back
        // stack closes the panel.
        if (view.getId() == R.id.btnCancel) {
            try {
                final FragmentManager fragmentManager = this.getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    Log.i("RotationFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                }
                else {
                    // With nothing to pop, it only logs the child manager's count.
                    Log.i("RotationFragment", "Back Stack Entry Count : " + this.getChildFragmentManager().getBackStackEntryCount());
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // A missing "rotation" key makes getFloat return 0, which resets the shared angle to no
        // rotation.
        final Bundle getArgs = this.getArguments();
        if (getArgs != null) {
            this.rotation = getArgs.getFloat("rotation");
            FontSelection.angle = this.rotation;
        }
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.text_rotate_ui_control_fragment, viewGroup, false);
        try {
            this.antiClockWiseButton = inflate.findViewById(R.id.btnAntiClockWiseRotate);
            this.clockWiseButton = inflate.findViewById(R.id.btnClockWiseRotate);
            // onViewCreated must branch on the same orientation test, or it would use a field that
            // was never bound.
            if (this.getResources().getConfiguration().orientation == 1) {
                this.seekBar = inflate.findViewById(R.id.uiControl);
                this.seekBar.setProgress((int)(2.0f * this.angleToProgress(FontSelection.angle)));
            }
            else {
                this.cancelButton = inflate.findViewById(R.id.btnCancel);
                this.verticalSeekBar = inflate.findViewById(R.id.sbControl);
                this.verticalSeekBar.setProgress((int)(2.0f * this.angleToProgress(FontSelection.angle)));
            }
            return inflate;
        }
        catch (Throwable t) {
            t.printStackTrace();
            // On failure the inflated view is still returned, possibly with fields left unbound.
            return inflate;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("RotationFragment", "onDestroy: ");
        // The listener is also cleared in onDetach; calling clearListener again is harmless.
        this.clearListener();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("RotationFragment", "onDestroyView: ");
        this.clearViews();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("RotationFragment", "onDetach: ");
        this.clearListener();
    }
    
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // Only user-driven changes are forwarded, so setProgress calls from applyRotationProgress
        // and onCreateView do not echo back as rotate() calls.
        if (b && this.listener != null) {
            this.listener.rotate(this.progressToAngle(seekBar.getProgress()));
        }
    }
    
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        if (this.listener != null) {
            // Calling applyChanges when the drag is released commits the drag as one change rather
            // than one per step.
            this.listener.applyChanges();
        }
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        Log.i("RotationFragment", "onTouch");
        // onTouch runs for every touch event, so a rotate step is sent on down, move and up alike.
        // Returning true consumes the event, so no click follows.
        final int id = view.getId();
        if (id == R.id.btnAntiClockWiseRotate) {
            if (this.listener != null) {
                this.listener.rotateAntiClockwise();
            }
        }
        else if (id == R.id.btnClockWiseRotate) {
            if (this.listener != null) {
                this.listener.rotateClockwise();
            }
        }
        // Commit the rotation once the button is released
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.listener != null) {
            this.listener.applyChanges();
        }
        return true;
    }
    
    @Override
    @SuppressLint({ "ClickableViewAccessibility" })
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.antiClockWiseButton.setOnTouchListener(this);
        this.clockWiseButton.setOnTouchListener(this);
        if (this.getResources().getConfiguration().orientation == 1) {
            this.seekBar.setOnSeekBarChangeListener(this);
        }
        else {
            this.cancelButton.setOnClickListener(this);
            this.verticalSeekBar.setOnSeekBarChangeListener(this);
        }
    }
    
    /**
     * Halves and rounds the progress, then inverts angleToProgress. For example, 450 becomes 225
     * and gives 45; 180 becomes 90 and gives -90; 0 gives -180; 720 becomes 360 and gives 180. A
     * centre value of 180 falls through to 0.
     */
    public final float progressToAngle(float n) {
        n = Math.round(n / 2.0f);
        if (n >= 181.0f && n <= 359.0f) {
            return Math.abs(180.0f - n);
        }
        if (n >= 1.0f && n <= 179.0f) {
            return 0.0f - (180.0f - n);
        }
        if (n == 0.0f) {
            return -180.0f;
        }
        if (n == 360.0f) {
            return 180.0f;
        }
        return 0.0f;
    }
    
    @Override
    public void setUserVisibleHint(final boolean b) {
        super.setUserVisibleHint(b);
        // Becoming visible resyncs the bar with the current FontSelection.angle.
        if (b) {
            Log.i("RotationFragment", "VISIBLE");
            this.applyRotationProgress();
        }
        else {
            Log.i("RotationFragment", "HIDE");
        }
    }
}
