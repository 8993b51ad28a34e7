/*
 * Fragment with on-screen arrow controls that forwards each press to a StickerEditCallback
 * supplied through newInstance or setCallback. onCreateView looks up the arrow buttons and, by
 * orientation, either the edit-text button (portrait) or the cancel button (otherwise).
 * onViewCreated then wires listeners to those same fields, so both methods must test orientation
 * alike. onDestroyView unhooks and drops the views, while onDestroy and onDetach clear the
 * callback, after which every handler ignores input.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bg.covermaker.R;

public class ArrowFragment extends BaseFragment3 implements View.OnClickListener, View.OnTouchListener {

    /**
     * Null before setCallback and after clearCallback; every use checks for null first.
     */
    public StickerEditCallback callback;
    public ImageView rightControlButton;
    public ImageView leftControlButton;
    public ImageView bottomControlButton;
    public ImageView topControlButton;
    public ImageView editTextButton;
    public ImageView cancelButton;


    public ArrowFragment() {
    }

    public static ArrowFragment newInstance(StickerEditCallback callback) {
        ArrowFragment fragment = new ArrowFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    public final void clearCallback() {
        callback = null;
    }

    /**
     * Each field is checked separately because onCreateView assigns only one of the edit-text and
     * cancel buttons per call, and any field may already be null.
     */
    public final void releaseViews() {
        if (editTextButton != null) {
            editTextButton.setOnClickListener(null);
            editTextButton = null;
        }
        if (topControlButton != null) {
            topControlButton.setOnTouchListener(null);
            topControlButton = null;
        }
        if (bottomControlButton != null) {
            bottomControlButton.setOnTouchListener(null);
            bottomControlButton = null;
        }
        if (leftControlButton != null) {
            leftControlButton.setOnTouchListener(null);
            leftControlButton = null;
        }
        if (rightControlButton != null) {
            rightControlButton.setOnTouchListener(null);
            rightControlButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }


    public void setCallback(StickerEditCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEditText:
                if (callback != null) {
                    callback.openTextEditor();
                }
                break;
            // Pops the fragment manager's back stack immediately when it has entries, otherwise
            // only logs the child manager's count; any throwable is caught and printed.
            case R.id.btnCancel:
                try {
                    FragmentManager manager = getFragmentManager();
                    if (manager != null && manager.getBackStackEntryCount() > 0) {
                        Log.i("EditFragment", "Remove Fragment : " + manager.popBackStackImmediate());
                    } else {
                        Log.i("EditFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_edit_fragment, container, false);

        // Portrait assigns only editTextButton and every other orientation only cancelButton; the
        // other field keeps whatever value it had.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            editTextButton = view.findViewById(R.id.btnEditText);
        else
            cancelButton = view.findViewById(R.id.btnCancel);

        rightControlButton = view.findViewById(R.id.btnControlRight);
        leftControlButton = view.findViewById(R.id.btnControlLeft);
        bottomControlButton = view.findViewById(R.id.btnControlBottom);
        topControlButton = view.findViewById(R.id.btnControlTop);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("EditFragment", "onDestroy: ");
        clearCallback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("EditFragment", "onDestroyView: ");
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("EditFragment", "onDetach: ");
        clearCallback();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The move runs for every touch event the button delivers, not only on press. For example,
        // down, two moves and up call moveRight four times and applyChanges once.
        switch (view.getId()) {
            case R.id.btnControlRight:
                if (callback != null) {
                    callback.moveRight();
                }
                break;
            case R.id.btnControlLeft:
                if (callback != null) {
                    callback.moveLeft();
                }
                break;
            case R.id.btnControlBottom:
                if (callback != null) {
                    callback.moveDown();
                }
                break;
            case R.id.btnControlTop:
                if (callback != null) {
                    callback.moveUp();
                }
                break;
            default:
                break;
        }

        // applyChanges runs once per gesture, on release, after that event's own move.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (callback != null) {
                callback.applyChanges();
            }
        }
        // Returning true consumes the event, so the button keeps receiving the rest of the
        // gesture.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must match onCreateView's test: in portrait cancelButton is not looked up, and otherwise
        // editTextButton is not.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            editTextButton.setOnClickListener(this);
        else
            cancelButton.setOnClickListener(this);
        rightControlButton.setOnTouchListener(this);
        leftControlButton.setOnTouchListener(this);
        bottomControlButton.setOnTouchListener(this);
        topControlButton.setOnTouchListener(this);
    }
}
