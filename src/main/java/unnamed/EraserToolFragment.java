/*
 * Drives the eraser screen's toolbar, where six buttons share one click handler. The handler first
 * repaints every icon and label in its normal state, then highlights the chosen tool. Choosing
 * zoom, eraser, restore, auto or lasso notifies the tool listener and replaces the sub_menu child
 * fragment with an EraserSubMenuFragment built from the stored callback and a per-tool number;
 * reset shows a confirmation dialog instead. The view starts with zoom selected, and the colours
 * and the dialog both rely on the activity captured in onAttach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bg.covermaker.R;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;

public class EraserToolFragment extends BaseFragment3 implements View.OnClickListener {

    //Callback
    public EraserCallback callback = null;
    /**
     * Set from baseActivity in onAttach; every colour lookup and the reset dialog use it, so it
     * must be set before the views are bound.
     */
    public Activity activity;
    /**
     * Optional; when it is null, tool buttons still change their highlight, but they neither
     * notify anyone nor swap the sub-menu.
     */
    public EraserToolListener toolListener = null;
    public ImageView eraserIcon;
    public ImageView autoIcon;
    public ImageView lassoIcon;
    public ImageView restoreIcon;
    public ImageView zoomIcon;
    public ImageView resetIcon;
    public TextView eraserLabel;
    public TextView autoLabel;
    public TextView lassoLabel;
    public TextView restoreLabel;
    public TextView zoomLabel;
    public TextView resetLabel;

    /**
     * These static accessors expose the listener, the reset icon and label, and the activity to
     * code outside this class.
     */
    public static EraserToolListener getToolListener(EraserToolFragment fragment) {
        return fragment.toolListener;
    }

    public static ImageView getResetIcon(EraserToolFragment fragment) {
        return fragment.resetIcon;
    }

    public static Activity getAttachedActivity(EraserToolFragment fragment) {
        return fragment.activity;
    }

    public static TextView getResetLabel(EraserToolFragment fragment) {
        return fragment.resetLabel;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of this fragment.
     */
    public static EraserToolFragment newInstance(EraserCallback callback) {
        // The callback is assigned only here; a fragment made through the empty constructor keeps
        // it null, and each sub-menu then receives that null.
        EraserToolFragment fragment = new EraserToolFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because bindViews finds its views through
        // getView(), which returns the layout only after onCreateView has returned it.
        bindViews();

        // Starts with zoom highlighted; if setToolListener was not called before the view was
        // created, no zoom sub-menu is shown.
        selectZoomTool();
    }

    public final void bindViews() {
        getView().findViewById(R.id.btn_eraser).setOnClickListener(this);
        getView().findViewById(R.id.btn_auto).setOnClickListener(this);
        getView().findViewById(R.id.btn_lasso).setOnClickListener(this);
        getView().findViewById(R.id.btn_restore).setOnClickListener(this);
        getView().findViewById(R.id.btn_zoom).setOnClickListener(this);
        getView().findViewById(R.id.btn_reset).setOnClickListener(this);

        eraserIcon = getView().findViewById(R.id.img_eraser);
        autoIcon = getView().findViewById(R.id.img_auto);
        lassoIcon = getView().findViewById(R.id.img_lasso);
        restoreIcon = getView().findViewById(R.id.img_restore);
        zoomIcon = getView().findViewById(R.id.img_zoom);
        resetIcon = getView().findViewById(R.id.img_reset);

        eraserLabel = getView().findViewById(R.id.tv_eraser);
        autoLabel = getView().findViewById(R.id.tv_auto);
        lassoLabel = getView().findViewById(R.id.tv_lasso);
        restoreLabel = getView().findViewById(R.id.tv_restore);
        zoomLabel = getView().findViewById(R.id.tv_zoom);
        resetLabel = getView().findViewById(R.id.tv_reset);

        // Leaves all six tools unpressed before selectZoomTool highlights one.
        resetToolIcons();
    }

    /**
     * Puts all six icons and labels back to their normal drawables and colour; onClick calls it
     * before any selection, so at most one tool looks pressed.
     */
    public final void resetToolIcons() {
        eraserIcon.setImageResource(R.drawable.er_ic_eraser);
        autoIcon.setImageResource(R.drawable.er_ic_auto);
        lassoIcon.setImageResource(R.drawable.er_ic_lasso);
        restoreIcon.setImageResource(R.drawable.er_ic_restore);
        zoomIcon.setImageResource(R.drawable.er_ic_zoom);
        resetIcon.setImageResource(R.drawable.er_ic_reset_all);

        eraserLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label));
        autoLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label));
        lassoLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label));
        restoreLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label));
        zoomLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label));
        resetLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label));
    }

    /**
     * Zoom, eraser, restore, auto and lasso all follow this pattern: highlight, notify the
     * listener, then replace the sub-menu with an EraserSubMenuFragment. Its second argument is 0
     * for zoom, 1 for eraser, 2 for restore, 4 for auto and 7 for lasso.
     */
    public final void selectZoomTool() {
        zoomIcon.setImageResource(R.drawable.er_ic_zoom_press);
        zoomLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));

        if (toolListener != null) {
            toolListener.onZoomClick();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.sub_menu, EraserSubMenuFragment.newInstance(callback, 0));
            // commitAllowingStateLoss lets the swap go through even after the activity has saved
            // its state, but the change can then be lost if that saved state is restored.
            ft.commitAllowingStateLoss();
        }
    }

    public final void selectRestoreTool() {
        restoreIcon.setImageResource(R.drawable.er_ic_restore_press);
        restoreLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));

        if (toolListener != null) {
            toolListener.onRestoreClick();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.sub_menu, EraserSubMenuFragment.newInstance(callback, 2));
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Only switches the reset icon and label to their pressed look; it neither notifies the
     * listener nor touches the sub-menu.
     */
    public final void pressResetButton() {
        resetLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
        resetIcon.setImageResource(R.drawable.er_ic_reset_all_press);
    }

    public final void selectLassoTool() {
        lassoIcon.setImageResource(R.drawable.er_ic_lasso_press);
        lassoLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
        if (toolListener != null) {
            toolListener.selectLassoMode();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.sub_menu, EraserSubMenuFragment.newInstance(callback, 7));
            ft.commitAllowingStateLoss();
        }
    }

    public final void selectEraserTool() {
        eraserIcon.setImageResource(R.drawable.er_ic_eraser_press);
        eraserLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
        if (toolListener != null) {
            toolListener.onEraserClick();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.sub_menu, EraserSubMenuFragment.newInstance(callback, 1));
            ft.commitAllowingStateLoss();
        }
    }

    public final void selectAutoTool() {
        autoIcon.setImageResource(R.drawable.er_ic_auto_press);
        autoLabel.setTextColor(ContextCompat.getColor(activity, R.color.color_eraser_tool_label_press));
        if (toolListener != null) {
            toolListener.onAutoClick();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.sub_menu, EraserSubMenuFragment.newInstance(callback, 4));
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Takes baseActivity from the base class rather than the passed context; the later colour
        // lookups depend on it.
        activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        // Repainting first means the tool tapped last is the only one shown as pressed.
        resetToolIcons();
        switch (view.getId()) {
            case R.id.btn_eraser:
                selectEraserTool();
                break;
            case R.id.btn_auto:
                selectAutoTool();
                break;
            case R.id.btn_lasso:
                selectLassoTool();
                break;
            case R.id.btn_restore:
                selectRestoreTool();
                break;
            case R.id.btn_zoom:
                selectZoomTool();
                break;
            case R.id.btn_reset:
                pressResetButton();

                ConfirmDialog2 confirmDialog2 = ConfirmDialogFragment2.newInstance(getString(R.string.dialog_confirm), getString(R.string.reset_dialog), getString(R.string.yes), getString(R.string.no));
                confirmDialog2.setDialogListener(new ResetConfirmCallback(this));

                // The dialog is shown only while the activity is alive, but the delayed runnable
                // below is posted either way.
                if (ActivityUtils.isActivityAlive(activity)) {
                    ConfirmDialog2.showDialog(confirmDialog2, activity);
                }
                // new Handler() binds to the looper of the thread running onClick, which is the
                // main thread for a click, so ResetDelayRunnable runs there about 150 ms later.
                new Handler().postDelayed(new ResetDelayRunnable(this), 150L);
                break;
            default:
                break;
        }
    }

    public EraserToolFragment() {
        // Required empty public constructor
    }

    /**
     * Returns this so the call can be chained onto newInstance. It must come before the view is
     * created if the initial zoom selection is to notify the listener.
     */
    public EraserToolFragment setToolListener(EraserToolListener toolListener) {
        this.toolListener = toolListener;
        return this;
    }
}
