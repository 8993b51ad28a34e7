/*
 * Orders StickerData by ascending id using the id's own compareTo. A null id on either side
 * throws.
 */
package unnamed;

import java.util.Comparator;

public class IdComparator3 implements Comparator<StickerData> {

    public final EditorFragment owner;

    public IdComparator3(EditorFragment fragment) {
        owner = fragment;
    }

    @Override
    public int compare(StickerData o1, StickerData o2) {
        return o1.getId().compareTo(o2.getId());
    }
}
