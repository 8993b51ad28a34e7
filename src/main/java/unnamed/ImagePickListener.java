/*
 * Picker callback extended with a hook that receives the loaded image files.
 */
package unnamed;

import java.util.List;

public interface ImagePickListener extends PickerCallback {
    void onItemsLoaded(List<ImageFile> list);
}
