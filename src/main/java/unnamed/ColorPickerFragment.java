/*
 * Fragment that shows a horizontal list of color swatches plus a button that opens a full
 * ColorPickerDialog, and reports choices to the Callback passed to newInstance. The lifecycle sets
 * things up in order: onAttach stores the Activity, onCreate reads an optional "color" argument,
 * onCreateView finds the button and list, and onViewCreated wires the click and builds the
 * adapter. Each time the fragment becomes visible, the adapter's selection is cleared, and
 * onDestroy and onDetach drop the adapter.
 */
package unnamed;

import com.bg.covermaker.R;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import androidx.core.content.ContextCompat;

public class ColorPickerFragment extends BaseFragment implements

        View.OnClickListener {
    public static final String TAG = "AD";
    /**
     * Starts empty, and no shown code adds to it, so the adapter is built over whatever the list
     * holds when populateColors runs.
     */
    public ArrayList<Integer> colors = new ArrayList<>();
    public String selectedColor = "";
    public Activity activity;
    public ImageView colorPickerButton;
    public RecyclerView colorList;
    public Callback colorListener;
    public ColorPickerAdapter2 colorAdapter;

    /**
     * Static accessors that let outside classes reach the listener and the adapter. Despite its
     * name, getCallback returns the adapter.
     */
    public static Callback getColorListener(ColorPickerFragment fragment) {
        return fragment.colorListener;
    }

    public static ColorPickerAdapter2 getCallback(ColorPickerFragment fragment) {
        return fragment.colorAdapter;
    }

    public static ColorPickerFragment newInstance(Callback colorListener) {
        ColorPickerFragment ad = new ColorPickerFragment();
        ad.setColorListener(colorListener);
        return ad;
    }

    public final void populateColors() {
        Log.i(TAG, "populateColorAdapter: ");
        if (colors != null) {
            // The adapter receives the swatch list, a ColorChangeListener bound to this fragment,
            // and two color ints resolved from the activity: transparent and the accent color.
            colorAdapter = new ColorPickerAdapter2(activity, colors, new ColorChangeListener(this), ContextCompat.getColor(activity, android.R.color.transparent), ContextCompat.getColor(activity, R.color.colorAccent));
        }
        // Starts with no swatch selected, using the same NO_SELECTION value that refreshColors
        // applies.
        colorAdapter.selectColor(RotationConstants.NO_SELECTION);
        LinearLayoutManager hm = new LinearLayoutManager(activity);
        hm.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorList.setLayoutManager(hm);
        colorList.setAdapter(colorAdapter);
    }

    /**
     * The null check covers calls made before onViewCreated has built the adapter or after
     * onDestroy or onDetach has cleared it. Any error is printed rather than thrown.
     */
    public void refreshColors() {
        try {
            if (colorAdapter != null) {
                colorAdapter.selectColor(RotationConstants.NO_SELECTION);
                colorAdapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void openColorPicker() {
        try {
            // The dialog is built only while the stored activity is alive. Otherwise the click
            // just logs an error.
            if (ActivityUtils.isActivityAlive(activity)) {
                ColorPickerDialog dialog = ColorPickerDialog.create(activity, ColorPickerDialog.DEFAULT_TYPE);
                dialog.setListener(new ColorPickListener2(this));
                dialog.setupPicker();
                dialog.setupButtons();
                dialog.show();
            } else {
                Log.e(TAG, "activity getting null.");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setColorListener(Callback colorListener) {
        this.colorListener = colorListener;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires the host context to be an Activity, or it throws ClassCastException.
        this.activity = (Activity) activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnColorPicker) {
            openColorPicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays at the empty-string default when no arguments were set. A bundle without a
            // "color" key gives null.
            selectedColor = bundle.getString("color");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_cs_fragment_ob_cshape_color, container, false);
        colorPickerButton = view.findViewById(R.id.btnColorPicker);
        colorList = view.findViewById(R.id.listAllColor);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter and detaches it from the list so the RecyclerView no longer holds it.
        if (colorAdapter != null) {
            colorAdapter = null;
        }
        if (colorList != null) {
            colorList.setAdapter(null);
        }
        if (colorPickerButton != null) {
            colorPickerButton = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (colorAdapter != null) {
            colorAdapter = null;
        }
        if (colorList != null) {
            colorList.setAdapter(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Depends on onCreateView having found the button and list. populateColors needs both the
        // list and the activity stored by onAttach.
        colorPickerButton.setOnClickListener(this);
        populateColors();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i(TAG, "VISIBLE");
            refreshColors();
        } else {
            Log.i(TAG, "HIDE");
        }
    }
}
