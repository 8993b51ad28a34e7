/*
 * Callback taking a page number and a boxed hasMore flag, which may be null.
 */
package unnamed;

public interface ToggleListener {
    void onLoadMore(int page, Boolean hasMore);
}
