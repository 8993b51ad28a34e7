/*
 * Inflates the options panel, wires both buttons to this fragment in onViewCreated and reports
 * clicks through an optional ImageOptListener, which the host sets with setListener. The panel
 * does not replace any image itself.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.bg.covermaker.R;

/**
 * The editor's image options panel (its camera button): "Change Image" replaces the card's photo,
 * or the selected image, with one taken by the camera or picked from the gallery; the cancel
 * button closes the panel.
 */
public class ImageOptFragment extends BaseFragment3 implements View.OnClickListener {
    private static final String TAG = "ImageOptFragment";

    public interface ImageOptListener {
        void onEditImage();

        /**
         * Receives the id of the menu being closed; this panel passes 2.
         */
        void onMenuClosed(int menu);
    }

    public ImageOptListener listener;
    public LinearLayoutCompat replaceButton;
    public ImageView cancelButton;

    public void setListener(ImageOptListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_opt_fragment, container, false);
        // The views are only looked up here; their click listeners are attached in onViewCreated.
        replaceButton = view.findViewById(R.id.btnReplaceImage);
        cancelButton = view.findViewById(R.id.btnCancel);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        replaceButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReplaceImage:
                if (listener != null) {
                    listener.onEditImage();
                }
                break;
            case R.id.btnCancel:
                if (listener != null) {
                    listener.onMenuClosed(2);
                }
                // The host is told of the close before the pop. Only the top back-stack entry is
                // popped, and only when one exists, so a panel added without the back stack stays.
                // A pop that throws, for example after the state was saved, is printed and
                // swallowed.
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        Log.i(TAG, "Remove Fragment : " + fragmentManager.popBackStackImmediate());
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
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are cleared with the view, so a fragment kept on the back stack does not
        // hold the old views. onClick matches view ids, not these fields.
        replaceButton = null;
        cancelButton = null;
    }
}
