/*
 * Orders TextStickerJson items by ascending integer id; equal ids compare as 0, so a stable sort
 * keeps their input order.
 */
package unnamed;

import java.util.Comparator;

public class ItemIdComparator implements Comparator<TextStickerJson> {
    public final EditorFragment owner;

    public ItemIdComparator(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(TextStickerJson first, TextStickerJson second) {
        return Integer.valueOf(first.getId()).compareTo(Integer.valueOf(second.getId()));
    }
}
