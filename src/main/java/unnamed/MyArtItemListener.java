/*
 * Adapter listener that passes item events back to MyArtFragment. A click on position 0 with a
 * non-null view opens the image picker. A click that carries a path opens the editor for that path
 * and refreshes the list. A check event asks the user to confirm deletion.
 */
package unnamed;

import android.util.Log;
import android.view.View;

public class MyArtItemListener implements AdapterListener {
    public final MyArtFragment fragment;

    public MyArtItemListener(MyArtFragment myArtFragment) {
        this.fragment = myArtFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null view, or any position other than 0, is only logged.
        if (view == null || position != 0) {
            Log.i("MyArtFragment", "onItemClick: view getting empty.");
        } else {
            MyArtFragment.openImagePicker(this.fragment);
        }
    }

    @Override
    public void onItemClick(int position, Object obj) {
    }

    @Override
    public void onItemClick(int position, String path) {
        MyArtFragment.openImageEditor(this.fragment, path);
        MyArtFragment.refreshList(this.fragment);
    }

    @Override
    public void onItemChecked(int position, Boolean isChecked) {
        Log.i("MyArtFragment", "onItemChecked: position : " + position + " isChecked : " + isChecked);
        try {
            ConfirmDialog2 dialog = ConfirmDialogFragment2.newInstance("Delete !!", "Are you sure you want to delete this image? ", "Yes", "No");
            // DeleteConfirmListener keeps the position; the dialog is shown only while the host
            // activity is alive, and any exception is printed and swallowed.
            dialog.setDialogListener(new DeleteConfirmListener(this, position));
            if (ActivityUtils.isActivityAlive(MyArtFragment.getHostActivity(this.fragment))) {
                ConfirmDialog2.showDialog(dialog, MyArtFragment.getHostActivity(this.fragment));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
