package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/*
 * Base of the gallery screens: shows the layout the subclass names. It is also the callback given
 * to a file-choose interceptor (ActionHandler): once the interceptor has completed, the screen
 * closes; selection and move events need no action here.
 */
public abstract class BaseGalleryActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    public void onComplete() {
        finish();
    }

    public void onSelect(int position) {
    }

    public void onChange(int from, int to) {
    }
}
