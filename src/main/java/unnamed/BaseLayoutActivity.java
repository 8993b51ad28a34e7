/*
 * Activity base that, in onCreate, inflates the layout whose id the subclass returns from
 * mainLayoutResId() and makes it the content view. An id of 0 leaves mainView null and sets no
 * content at all.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseLayoutActivity extends BaseActivity {
    public View mainView;

    public abstract int mainLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if(mainLayoutResId() != 0) {
            mainView = inflater.inflate(mainLayoutResId(), null, false);
        }

        if (mainView != null) {
            setContentView(mainView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
