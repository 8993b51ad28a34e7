/*
 * Offers a single sample image that selects a transparent background. Tapping it calls the
 * listener, stores position 0 in PrefsManager and colors the card with the accent color.
 * updateCardColor shows the accent only while the stored trans flag is 1 and position is 0, and
 * transparent otherwise. It runs when the view is created and again when the fragment becomes
 * visible. onDestroy drops the listener and view references.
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

public class TransColorFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "YD";
    public Callback listener;
    public Activity activity;
    public CardView colorCard;
    public ImageView sampleImage;

    /**
     * The listener is held in a field, not in the arguments. An instance recreated by the system
     * therefore starts with it null, and taps then do nothing.
     */
    public static TransColorFragment newInstance(Callback listener) {
        TransColorFragment f = new TransColorFragment();
        f.setListener(listener);
        return f;
    }


    public final void releaseListener() {
        if (listener != null) {
            listener = null;
        }
    }

    public final void releaseViews() {
        if (sampleImage != null) {
            sampleImage = null;
        }
        if (colorCard != null) {
            colorCard = null;
        }
    }


    public void updateCardColor() {
        // Both stored values must match. For example, trans 1 with position 2 leaves the card
        // transparent.
        if (PrefsManager.getInstance().getTrans() == 1 && PrefsManager.getInstance().getPosition() == 0) {
            Log.i(TAG, "onViewCreated: if");

            colorCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent) );
        } else {
            Log.i(TAG, "onViewCreated: else");

            colorCard.setCardBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent) );
        }
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host Context must be an Activity or this cast throws. The stored activity supplies
        // colors to updateCardColor.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View view) {


        int id = view.getId();
        if (id == R.id.sample1) {
            // Without a listener, a tap changes nothing, not even the stored position.
            if (listener != null) {
                listener.onTransparentBackgroundSelected();
                // Only the position is written here. A later updateCardColor keeps the accent only
                // if trans was already 1.
                PrefsManager.getInstance().setPosition(0);
                colorCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccent) );

            }

        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ob_cs_fragment_trans_color, container, false);

        colorCard = view.findViewById(R.id.layColor);
        sampleImage = view.findViewById(R.id.sample1);
        return view;
    }

    @Override
    public void onDestroy() {
        // Listener and views are released only in onDestroy. They are not released when just the
        // view is destroyed.
        super.onDestroy();
        releaseListener();
        releaseViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs both activity from onAttach and colorCard from onCreateView, so it must run after
        // them.
        updateCardColor();

        sampleImage.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This hint can arrive before onCreateView, when colorCard is still null, so the
            // refresh is skipped then.
            if (colorCard != null) {
                updateCardColor();
            }
        }
    }
}
