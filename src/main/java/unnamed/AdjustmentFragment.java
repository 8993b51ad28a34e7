package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentManager;

import com.bg.covermaker.R;

/**
 * The shape crop screen's adjustment panel for the image under the shape: rotation (RotationFragment2),
 * horizontal and vertical flips, the image's outline and its opacity.
 */
public class AdjustmentFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    public Callback listener;
    public View cancelButton;
    public View flipHorizontalButton;
    public View flipVerticalButton;
    public CompoundButton outlineSwitch;
    public SeekBar opacitySeekBar;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ob_cs_fragment_adjustment, container, false);
        cancelButton = view.findViewById(R.id.btnCancel);
        flipHorizontalButton = view.findViewById(R.id.btnFlipHorizontal);
        flipVerticalButton = view.findViewById(R.id.btnFlipVertical);
        outlineSwitch = view.findViewById(R.id.switchOutline);
        opacitySeekBar = view.findViewById(R.id.sbOpacity);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        outlineSwitch.setOnCheckedChangeListener(this);
        opacitySeekBar.setMax(100);
        opacitySeekBar.setProgress(100);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.layRotation, RotationFragment2.newInstance(listener))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnFlipHorizontal) {
            if (listener != null) {
                listener.onFlipHorizontal();
            }
        } else if (id == R.id.btnFlipVertical) {
            if (listener != null) {
                listener.onFlipVertical();
            }
        } else if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onDialogDismissed();
            }
            FragmentManager manager = getFragmentManager();
            if (manager != null && manager.getBackStackEntryCount() > 0) {
                manager.popBackStackImmediate();
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onBorderToggled(isChecked);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
            listener.onOpacityChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }
}
