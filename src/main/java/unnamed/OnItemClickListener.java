/*
 * Callback for an item click, given the item's position and the item object.
 */
package unnamed;

public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
