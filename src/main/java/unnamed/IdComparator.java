/*
 * Orders ImageStickerJson items by ascending getId() through its compareTo; a null id on the first
 * item throws NullPointerException.
 */
package unnamed;

import java.util.Comparator;

public class IdComparator implements Comparator<ImageStickerJson> {
    public final EditorFragment owner;

    public IdComparator(EditorFragment fragment) {
        owner = fragment;
    }

    @Override
    public int compare(ImageStickerJson o1, ImageStickerJson o2) {
        return o1.getId().compareTo(o2.getId());
    }
}
