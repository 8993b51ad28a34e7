/*
 * Fragment showing a RecyclerView backed by ColorPickerAdapter, with a colour-picker button and a
 * cancel button, that forwards user actions to a StickerEditCallback. onAttach stores the host
 * Activity, onCreateView inflates the layout and finds the views, and onViewCreated wires the
 * clicks and builds the adapter, which needs that activity. Cancel notifies the listener and pops
 * the fragment back stack. onDestroyView and onDetach release the views, adapter and listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bg.covermaker.R;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;

public class SeekBarHost extends BaseFragment2 implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ImageView colorPickerButton;
    public ImageView cancelButton;
    public ColorPickerAdapter adapter;
    public Activity activity;
    /**
     * Set through setListener and null after onDetach, so every use checks it first.
     */
    public StickerEditCallback listener;

    /**
     * Returns the current listener, which may be null before setListener or after onDetach.
     */
    public static StickerEditCallback getListener(SeekBarHost fragment) {
        return fragment.listener;
    }

    public final void setupRecyclerView() {
        // The adapter gets a transparent colour and a dark colour resolved through the activity,
        // so activity must already be set by onAttach.
        adapter = new ColorPickerAdapter(activity, new ProgressChangeListener(this), ContextCompat.getColor(activity, android.R.color.transparent), ContextCompat.getColor(activity, R.color.color_dark));
        // The initial selection comes from FontSelection.lastPosition, a static value shared by
        // every instance.
        adapter.selectColor(FontSelection.lastPosition);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // A portrait screen gets a horizontal list and any other orientation a vertical one.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("BackgroundColorFragment_NEW", "ORIENTATION_PORTRAIT");
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        } else {
            Log.e("BackgroundColorFragment_NEW", "ORIENTATION_LANDSCAPE");
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnColorPicker: {

                if (listener != null) {
                    listener.openBackgroundColorPicker();
                }

                break;
            }
            case R.id.btnCancel:
            // Both cancel IDs take the same path.
            case R.id.btnLandCancel: {

                if (listener != null) {
                    listener.onMenuClosed(5);
                }

                // Any exception from popping the back stack, for example IllegalStateException
                // after state has been saved, is printed instead of ending the click handler.
                try {
                    FragmentManager fragmentManager = getFragmentManager();

                    // Pops only when the back stack has entries; otherwise the child manager's
                    // count is just logged.
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        Log.i("BackgroundColorFragment_NEW", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                    } else {
                        Log.i("BackgroundColorFragment_NEW", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_color_fragment_new, container, false);
        cancelButton = view.findViewById(R.id.btnCancel);
        recyclerView = view.findViewById(R.id.listAllFont);
        colorPickerButton = view.findViewById(R.id.btnColorPicker);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removing the adapter lets the RecyclerView release its item views, and nulling the field
        // makes the same check in onDetach skip this work.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Repeats the view cleanup in case onDestroyView left it undone, then drops the remaining
        // references, the listener included.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (colorPickerButton != null) {
            colorPickerButton = null;
        }

        if (cancelButton != null) {
            cancelButton = null;
        }

        if (adapter != null) {
            adapter = null;
        }

        if (listener != null) {
            listener = null;
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views found in onCreateView are ready here, and setupRecyclerView needs both them
        // and the activity set in onAttach.
        cancelButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        setupRecyclerView();
    }

    /**
     * May be called before or after attach; onDetach clears it.
     */
    public void setListener(StickerEditCallback listener) {
        this.listener = listener;
    }

}
