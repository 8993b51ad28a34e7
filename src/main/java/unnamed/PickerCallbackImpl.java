package unnamed;

import android.app.Activity;
import android.util.Log;

import java.util.List;

/*
 * Gets the images picked for My Art and, on the UI thread, has MyArtFragment copy them into its
 * my_art folder.
 */
public class PickerCallbackImpl implements ImagePickListener {
    public final MyArtFragment fragment;

    public PickerCallbackImpl(MyArtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsLoaded(List<ImageFile> list) {
        Log.i("MyArtFragment", "onImagesChosen() " + list.size());
        Activity activity = MyArtFragment.getHostActivity(fragment);
        if (ActivityUtils.isActivityAlive(activity) && fragment.isAdded()) {
            activity.runOnUiThread(new DelayedListUpdater(this, list));
        }
    }

    @Override
    public void onError(String message) {
        Log.e("MyArtFragment", "onError: " + message);
    }
}
