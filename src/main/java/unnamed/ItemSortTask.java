/*
 * Sorts a card design's sticker, image-sticker and text lists in place, as a job whose call first
 * passes the controller to ImageViewHolder.invokeRelease. Each list is sorted only when it is
 * non-null and non-empty, with its own comparator given this task. A failure while sorting one
 * list is printed and does not stop the other lists.
 */
package unnamed;

import java.util.Collections;

public class ItemSortTask implements TaskCallback.JobCallback<Boolean> {

    public final EditorFragment stickerController;
    public final Card templateData;

    public ItemSortTask(EditorFragment controller, Card designData) {
        this.stickerController = controller;
        this.templateData = designData;
    }

    @Override
    public Boolean call() {

        EditorFragment.invokeRelease(stickerController);

        if (templateData.getStickerJson() != null && templateData.getStickerJson().size() != 0) {
            try {
                Collections.sort(templateData.getStickerJson(), new IdComparator3(stickerController));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (templateData.getImageStickerJson() != null && templateData.getImageStickerJson().size() != 0) {
            try {
                Collections.sort(templateData.getImageStickerJson(), new IdComparator(stickerController));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (templateData.getTextJson() != null && templateData.getTextJson().size() != 0) {
            try {
                Collections.sort(templateData.getTextJson(), new ItemIdComparator(stickerController));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // True is returned even when a sort threw, so the result never tells a failed sort from a
        // finished one.
        return true;
    }
}
