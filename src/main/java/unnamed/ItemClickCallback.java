/*
 * Callback interface delivering the AdvertiseItem a user selected.
 */
package unnamed;

public interface ItemClickCallback {
    void onItemSelected(AdvertiseItem item);
}
