/*
 * Acts on the answer to a delete confirmation for one entry of MyArtFragment's file list. On the
 * positive button it deletes that file through the fragment's storage helper, then removes the
 * entry, refreshes the adapter and updates the empty state. If the delete fails, it shows a
 * snackbar instead.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;

public class DeleteConfirmListener implements DialogCallback {
    public final MyArtItemListener fragment;
    public final int position;

    public DeleteConfirmListener(MyArtItemListener fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onDialogButtonClick(DialogInterface dialog, int which, Object item) {
        // Any other button, or a missing storage helper, leaves the list and the storage
        // unchanged.
        if (which == DialogInterface.BUTTON_POSITIVE && fragment.fragment.storageHelper != null) {
            // Acts only while an adapter exists and only for positions greater than zero; position
            // 0 and below do nothing.
            if (MyArtFragment.getAdapter(fragment.fragment) != null && position > 0) {
                // Starts empty, so a null list entry falls through to the failure snackbar below.
                String path = "";

                if (MyArtFragment.getFileList(fragment.fragment).get(position) != null) {
                    path = MyArtFragment.getFileList(fragment.fragment).get(position).getAbsolutePath();
                }
                Log.i("MyArtFragment", "onDialogClick: path : " + path);

                if (!path.isEmpty()) {
                    // The entry is removed only after deleteFile reports success, which keeps the
                    // list in step with storage. The removal comes before notifyDataSetChanged so
                    // the adapter redraws from the shortened list.
                    if (fragment.fragment.storageHelper.deleteFile(path)) {
                        MyArtFragment.getFileList(fragment.fragment).remove(position);
                        MyArtFragment.getAdapter(fragment.fragment).notifyDataSetChanged();
                        MyArtFragment.updateEmptyState(fragment.fragment);
                    } else {
                        Snackbar.make(MyArtFragment.getRootView(fragment.fragment), "Failed to delete this image. please try Again Later.", Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(MyArtFragment.getRootView(fragment.fragment), "Failed to delete this image. please try Again Later.", Snackbar.LENGTH_LONG).show();
                }

            }
        }
    }
}
