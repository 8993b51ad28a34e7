/*
 * Fragment that only inflates the fragment_user_guide_two layout and adds no behaviour beyond
 * that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.covermaker.R;

public class UserGuideTwoFragment extends BaseFragment3 {

    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Copies BaseFragment3's activity into this class's own field, which hides it; the copy is
        // taken after super.onAttach has run, so it reflects whatever the base set there.
        this.activity = super.activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_user_guide_two, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
