/*
 * A fragment that only inflates the fragment_user_guide_one layout and, on attach, keeps the
 * activity held by BaseFragment3 in activity5.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bg.covermaker.R;

public class UserGuideOneFragment extends BaseFragment3 {

    public Activity activity5;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is a field inherited from BaseFragment3 and is copied after super.onAttach
        // runs, so activity5 gets whatever the superclass holds at that point; the passed context
        // itself is not stored.
        this.activity5 = activity;

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflating with attachToRoot false leaves it to the fragment manager to add the view to the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Define layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_guide_one, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



    }




}
