package unnamed;

/**
 * Type of items that carry an index (IndexedItem).
 */
public interface Indexable {
}
