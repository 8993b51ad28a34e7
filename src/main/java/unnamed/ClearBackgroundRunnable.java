/*
 * Runnable that makes the PhotoPickerActivity's sticker container background fully transparent
 * when it runs.
 */
package unnamed;

import com.ui.obgallarylib.activity.PhotoPickerActivity;

public class ClearBackgroundRunnable implements Runnable {
    public final PhotoPickerActivity activity;

    public ClearBackgroundRunnable(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoPickerActivity.getStickerContainer(activity).setBackgroundColor(0x00000000);
    }
}
