/*
 * Orders image stickers by ascending id using the id's compareTo. Both arguments must be
 * ImageStickerJson, or the cast throws.
 */
package unnamed;

import java.util.Comparator;

public class IdComparator4 implements Comparator<Object> {
    public final ItemSortTask owner;

    public IdComparator4(ItemSortTask owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ImageStickerJson s1 = (ImageStickerJson) o1;
        ImageStickerJson s2 = (ImageStickerJson) o2;
        return s1.getId().compareTo(s2.getId());
    }
}
