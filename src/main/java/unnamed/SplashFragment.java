package unnamed;

import android.content.Intent;

import com.ui.activity.NEWBusinessCardMainActivity;

/**
 * A start page hosted by BaseFragmentActivity; its button goes on to the home screen.
 */
public class SplashFragment extends BaseFragment2 {

    public void handleButtonClick() {
        if (getActivity() != null) {
            startActivity(new Intent(getActivity(), NEWBusinessCardMainActivity.class));
            getActivity().finish();
        }
    }
}
