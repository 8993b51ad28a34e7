/*
 * Immutable Indexable holding a single int index set at construction.
 */
package unnamed;

public class IndexedItem implements Indexable {
    public final int index;

    public IndexedItem(int index) {
        this.index = index;
    }
}
