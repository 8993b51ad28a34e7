/*
 * Fragment that lists color choices for text and forwards picker and cancel actions. onAttach
 * stores the activity, onCreateView finds the views, and onViewCreated wires clicks and builds the
 * ColorPickerAdapter with FontSelection.lastPosition highlighted. The list runs horizontally in
 * portrait and vertically otherwise, and the cancel button is used only outside portrait. Views
 * are released in onDestroyView and the callback in onDestroy and onDetach.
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

public class TextColorFragment extends BaseFragment3 implements View.OnClickListener {

    public RecyclerView recyclerView;
    public ImageView colorPickerButton;
    public ImageView cancelButton;
    public Activity activity3;
    /**
     * Set through newInstance and cleared on destroy or detach, so it may be null and is checked
     * before use.
     */
    public StickerEditCallback listener;
    /**
     * Filled from the "color" argument in onCreate; Bundle.getString returns null for a missing
     * key, so this can become null.
     */
    public String colorValue = "";
    public ColorPickerAdapter adapter;

    public static TextColorFragment newInstance(StickerEditCallback colors_change) {
        TextColorFragment fragment = new TextColorFragment();
        fragment.setListener(colors_change);
        return fragment;
    }

    public static StickerEditCallback getListener(TextColorFragment fragment) {
        return fragment.listener;
    }

    /**
     * Calling it twice, as onDestroy and onDetach both do, just leaves the field null.
     */
    public final void releaseListener() {
        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Needs activity3 from onAttach and recyclerView from onCreateView, so it must run after both,
     * as onViewCreated does.
     */
    public final void setupRecycler() {
        adapter = new ColorPickerAdapter(activity3, new IndexChangeListener(this),
                ContextCompat.getColor(activity3, android.R.color.transparent),
                ContextCompat.getColor(activity3, R.color.color_dark));
        adapter.selectColor(FontSelection.lastPosition);
        adapter.selectColor(FontSelection.lastPosition);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity3);
        if (activity3.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.e("TextColorFragment", "ORIENTATION_PORTRAIT");
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        } else {
            Log.e("TextColorFragment", "ORIENTATION_LANDSCAPE");
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With the fields nulled, later calls such as refreshColors see no adapter and do nothing.
     */
    public final void releaseViews() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (colorPickerButton != null) {
            colorPickerButton.setOnClickListener(null);
            colorPickerButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
        if (adapter != null) {
            adapter = null;
        }
    }

    /**
     * Moves the highlight to the shared FontSelection.lastPosition and redraws all rows; does
     * nothing while the adapter is null, and any exception is printed, not thrown.
     */
    public void refreshColors() {
        try {
            if (adapter != null) {
                adapter.selectColor(FontSelection.lastPosition);
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void setListener(StickerEditCallback colors_change) {
        listener = colors_change;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity3 is copied from the inherited activity field after super.onAttach runs;
        // setupRecycler uses it for the adapter, colors and layout manager.
        this.activity3 = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A btnColorPicker click asks the callback to open the color picker; ids other than the
        // two buttons are ignored.
        if (id != R.id.btnCancel) {
            if (id == R.id.btnColorPicker) {
                if (listener != null) {
                    listener.openTextColorPicker();
                }
            }
        } else {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Pops an entry only if this manager has one; otherwise nothing is popped and the
                // child manager's count is logged.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    Log.i("TextColorFragment", "Remove Fragment : " + fragmentManager.popBackStackImmediate());
                } else {
                    Log.i("TextColorFragment", "Back Stack Entry Count : " + getChildFragmentManager().getBackStackEntryCount());
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            colorValue = bundle.getString("color");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.background_color_fragment, container, false);
        recyclerView = view.findViewById(R.id.listAllFont);
        colorPickerButton = view.findViewById(R.id.btnColorPicker);

        // onViewCreated repeats this orientation test, and the two must match, or
        // setOnClickListener would run on a null field.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            cancelButton = view.findViewById(R.id.btnCancel);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TextColorFragment", "onDestroy: ");
        releaseListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("TextColorFragment", "onDestroyView: ");
        releaseViews();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("TextColorFragment", "onDetach: ");
        releaseListener();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            cancelButton.setOnClickListener(this);
        }
        colorPickerButton.setOnClickListener(this);
        setupRecycler();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshing here picks up changes to the static FontSelection.lastPosition made while the
        // page was hidden; before the view exists it does nothing.
        if (isVisibleToUser) {
            Log.i("TextColorFragment", "VISIBLE");
            refreshColors();
        } else {
            Log.i("TextColorFragment", "HIDE");
        }

    }
}
