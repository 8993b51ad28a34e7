/*
 * Callback receiving a page number and a Boolean that may be null.
 */
package unnamed;

public interface OnToggleListener {
    void onLoadMore(int page, Boolean hasMore);
}
