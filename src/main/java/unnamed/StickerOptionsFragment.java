/*
 * Panel of sticker controls that forwards each button press to a StickerEditCallback. Clicks open
 * the sticker picker or the eraser, crop, or close the panel, and touches on the four arrow
 * buttons move the sticker. newInstance sets the callback directly on the instance, not through
 * arguments, so a fragment the framework recreates has no listener until setListener is called
 * again. The colour-change flag travels in the arguments and sets eraser visibility in
 * onViewCreated.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bg.covermaker.R;

import java.util.ArrayList;
import androidx.fragment.app.FragmentManager;

public class StickerOptionsFragment extends BaseFragment3 implements View.OnClickListener, View.OnTouchListener {
    public ImageView cancelButton;
    public ImageView landCancelButton;
    public ImageView addToGalleryButton;
    public ImageView eraserButton;
    public ImageView controlTopButton;
    public ImageView controlBottomButton;
    public ImageView controlLeftButton;
    public ImageView controlRightButton;


    public ArrayList<CatalogDetail> items = new ArrayList<>();
    public int tabIndex = 1;
    public StickerEditCallback listener;
    public Activity activity;
    /**
     * Copied from the arguments in onCreate. True hides the eraser button (see setEraserVisible).
     */
    public boolean isStickerColorChange = false;
    public StickerOptionsFragment() {
    }

    /**
     * putBoolean takes a primitive, so a null isStickerColorChange throws when it is unboxed.
     */
    public static StickerOptionsFragment newInstance(StickerEditCallback callback, Boolean isStickerColorChange) {
        StickerOptionsFragment fragment = new StickerOptionsFragment();
        fragment.setListener(callback);
        Bundle args = new Bundle();
        args.putBoolean("isStickerColorChange", isStickerColorChange);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes the activity from the superclass's baseActivity field after super.onAttach has
        // run.
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.isStickerColorChange = bundle.getBoolean("isStickerColorChange");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sticker_fragment_main_sub, container, false);
        this.addToGalleryButton = view.findViewById(R.id.btnAddToGallery);
        this.eraserButton = view.findViewById(R.id.btnEraser);
        this.controlRightButton = view.findViewById(R.id.btnControlRight);
        this.controlLeftButton = view.findViewById(R.id.btnControlLeft);
        this.controlBottomButton = view.findViewById(R.id.btnControlBottom);
        this.controlTopButton = view.findViewById(R.id.btnControlTop);

        // Portrait binds only cancelButton and landscape only landCancelButton. The other stays
        // null, which is why releaseViews null-checks each one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.cancelButton = view.findViewById(R.id.btnCancel);
        } else {
            this.landCancelButton = view.findViewById(R.id.btnLandCancel);
        }
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so eraserButton is already bound. A true flag hides the eraser.
        this.setEraserVisible(this.isStickerColorChange);

        this.addToGalleryButton.setOnClickListener(this);
        this.eraserButton.setOnClickListener(this);

        this.controlRightButton.setOnTouchListener(this);
        this.controlLeftButton.setOnTouchListener(this);
        this.controlBottomButton.setOnTouchListener(this);
        this.controlTopButton.setOnTouchListener(this);

        // Orientation is read again here and must match onCreateView, because only that branch's
        // cancel button was bound.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.cancelButton.setOnClickListener(this);
        } else {
            this.landCancelButton.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddToGallery:
                if (this.listener != null) {
                    this.listener.openStickerPicker();
                }
                break;
            case R.id.btnEraser:
                if (this.listener != null) {
                    this.listener.openEraser();
                }
                break;
            case R.id.btnLandCancel:
            case R.id.btnCancel:
                if (this.listener != null) {
                    // The callback is told that menu 2 closed. The panel then pops the back stack
                    // of the manager that holds it if that stack has entries; with none, it only
                    // logs the child manager's count.
                    this.listener.onMenuClosed(2);
                }
                try {
                    FragmentManager fragmentManager = this.getFragmentManager();
                    if ((fragmentManager == null || fragmentManager.getBackStackEntryCount() <= 0)) {
                        Log.i("BackgroundOptFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    } else {
                        Log.i("BackgroundOptFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                break;
            case R.id.btnCrop:
                if (this.listener != null) {
                    this.listener.cropAspect();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Each touch event, not just the press, moves the sticker one step. Example: a tap delivering
     * ACTION_DOWN and ACTION_UP calls moveRight twice, and only the ACTION_UP also calls
     * applyChanges. Returning true consumes every event, so the button's own click handling never
     * runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.btnControlRight:
                if (this.listener != null) {
                    this.listener.moveRight();
                }
                break;
            case R.id.btnControlLeft:
                if (this.listener != null) {
                    this.listener.moveLeft();
                }
                break;
            case R.id.btnControlBottom:
                if (this.listener != null) {
                    this.listener.moveDown();
                }
                break;
            case R.id.btnControlTop:
                if (this.listener != null) {
                    this.listener.moveUp();
                }
                break;
            default:
                break;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (this.listener != null) {
                this.listener.applyChanges();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // releaseFields runs here and again in onDetach. The null checks make the second call a
        // no-op, including items, which is nulled the first time.
        super.onDestroy();
        Log.e("BackgroundOptFragment", "onDestroy: ");
        releaseFields();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("BackgroundOptFragment", "onDestroyView: ");
        // Drops view references and their listeners when the view is torn down. Fields such as the
        // listener survive until onDestroy.
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("BackgroundOptFragment", "onDetach: ");
        releaseFields();
    }

    public final void releaseFields() {
        if (activity != null) {
            activity = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }
    }

    public final void releaseViews() {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (landCancelButton != null) {
            landCancelButton.setOnClickListener(null);
            landCancelButton = null;
        }
        if (addToGalleryButton != null) {
            addToGalleryButton.setOnClickListener(null);
            addToGalleryButton = null;
        }
        if (eraserButton != null) {
            eraserButton.setOnClickListener(null);
            eraserButton = null;
        }
        if (controlTopButton != null) {
            controlTopButton.setOnTouchListener(null);
            controlTopButton = null;
        }

        if (controlBottomButton != null) {
            controlBottomButton.setOnTouchListener(null);
            controlBottomButton = null;
        }

        if (controlLeftButton != null) {
            controlLeftButton.setOnTouchListener(null);
            controlLeftButton = null;
        }

        if (controlRightButton != null) {
            controlRightButton.setOnTouchListener(null);
            controlRightButton = null;
        }
    }

    /**
     * The argument acts as a hide flag: true makes the eraser GONE and false makes it VISIBLE.
     * Before onCreateView binds the button the call does nothing.
     */
    public void setEraserVisible(boolean isVisible) {
        if (this.eraserButton != null) {
            if (isVisible) {
                this.eraserButton.setVisibility(View.GONE);
            } else {
                this.eraserButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
