/*
 * Zoom control panel for sticker editing that forwards seek bar moves and zoom button touches to a
 * StickerEditCallback. Portrait layouts use a horizontal seek bar; other orientations use a
 * vertical one plus a cancel button that pops the back stack. Both bars start from
 * FontSelection.zoomProgress and are resynced to it. isZoomingIn compares each new position with
 * the last one to choose a direction. Listeners and views are released when the view is destroyed,
 * and the callback is dropped on detach and on destroy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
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

public class ZoomControlFragment extends BaseFragment3 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnTouchListener {

    public SeekBar seekBar;
    public VerticalSeekBar verticalSeekBar;
    public ImageView zoomInButton;
    public ImageView zoomOutButton;
    public ImageView cancelButton;
    /**
     * Set through newInstance or setListener and cleared on detach or destroy; every call site
     * checks it for null.
     */
    public StickerEditCallback listener;

    /**
     * Last seen position, seeded from the shared zoom progress, which isZoomingIn compares
     * against.
     */
    public int progress = (int) FontSelection.zoomProgress;
    public float zoom = 1.0f;

    public static ZoomControlFragment newInstance(StickerEditCallback listener) {
        ZoomControlFragment fragment = new ZoomControlFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getFloat returns 0 when the key is missing; newInstance attaches no
            // arguments, so zoom stays 1.0 unless a caller supplies them.
            zoom = bundle.getFloat("zoom");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.text_zoom_ui_control_fragment, container, false);
        try {
            zoomInButton = view.findViewById(R.id.btnZoomIn);
            zoomOutButton = view.findViewById(R.id.btnZoomOut);

            // Portrait binds only the horizontal bar, otherwise the cancel button and the vertical
            // bar, so the other layout's fields stay null.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                seekBar = view.findViewById(R.id.uiControl);
                seekBar.setProgress((int) FontSelection.zoomProgress);
            } else {

                cancelButton = view.findViewById(R.id.btnCancel);
                verticalSeekBar = view.findViewById(R.id.sbControl);
                verticalSeekBar.setProgress((int) FontSelection.zoomProgress);
            }
        } catch (Throwable e) {
            // A missing view is caught and printed, and the inflated view is still returned.
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("ZoomFragment", "onDestroyView: ");
        // Removes the listeners from the views so they stop referring to this fragment once the
        // view is gone.
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("ZoomFragment", "onDetach: ");
        clearListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("ZoomFragment", "onDestroy: ");
        clearListener();
    }

    public void syncProgress() {
        try {
            // getResources throws when the fragment is not attached; that case is caught.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // The null checks cover calls made before the views exist or after releaseViews.
                if (seekBar != null) {
                    seekBar.setProgress((int) FontSelection.zoomProgress);
                }
            } else {
                if (verticalSeekBar != null) {
                    verticalSeekBar.setProgress((int) FontSelection.zoomProgress);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        zoomInButton.setOnTouchListener(this);
        zoomOutButton.setOnTouchListener(this);

        // Must follow the same orientation split as onCreateView, since only those views were
        // looked up; the portrait branch binds no cancel button.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            seekBar.setOnSeekBarChangeListener(this);
        } else {
            cancelButton.setOnClickListener(this);
            verticalSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, the bar is resynced to the shared zoom progress.
        if (isVisibleToUser) {
            Log.i("ZoomFragment", "VISIBLE");
            syncProgress();
        } else {
            Log.i("ZoomFragment", "HIDE");
        }
    }

    public final void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    public final void releaseViews() {

        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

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

        if (zoomInButton != null) {
            zoomInButton.setOnTouchListener(null);
            zoomInButton = null;
        }

        if (zoomOutButton != null) {
            zoomOutButton.setOnTouchListener(null);
            zoomOutButton = null;
        }
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made from code, such as those from syncProgress, are ignored.
        if (fromUser) {
            if (listener != null)
                listener.zoom(isZoomingIn(seekBar.getProgress()));
        }
    }

    /**
     * Returns true only when the new position exceeds the stored one, whichever side of 15 it
     * falls on, and always stores the new value. Example: stored 20 and new 25 gives true; then 22
     * gives false; an equal value gives false.
     */
    public final boolean isZoomingIn(int progress) {
        Log.i("ZoomFragment", " Progress : " + progress);
        if (progress > 15) {
            if (progress > this.progress) {
                this.progress = progress;
                return true;
            } else {
                this.progress = progress;
                return false;
            }
        } else {
            if (progress > this.progress) {
                this.progress = progress;
                return true;
            } else {
                this.progress = progress;
                return false;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing a drag commits the zoom through applyChanges.
        if (listener != null)
            listener.applyChanges();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Pops this fragment manager's back stack immediately when it has entries;
                // otherwise it only logs the child manager's count.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    Log.i("ZoomFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                } else {
                    Log.i("ZoomFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.i("ZoomFragment", "onTouch");
        // Each touch event, including down, move and up, triggers a zoom step, so holding and
        // moving a finger repeats it.
        switch (view.getId()) {
            case R.id.btnZoomIn:
                if (listener != null)
                    listener.zoomIn();
                break;
            case R.id.btnZoomOut:
                if (listener != null)
                    listener.zoomOut();
                break;
            default:
                break;
        }

        // Lifting the finger also commits the zoom through applyChanges.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (listener != null)
                listener.applyChanges();
        }
        // Consuming every event keeps click handling from running for these buttons.
        return true;
    }

}
