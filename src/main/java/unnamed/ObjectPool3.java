/*
 * Generic pool of reusable items: obtain one, release one with a boolean result, or fill from an
 * array with a count.
 */
package unnamed;

public interface ObjectPool3<T> {
    T obtain();

    boolean release(T item);

    void fillFrom(T[] items, int count);
}
