/*
 * Appends one marker item with image id -11 to the owner's shape list and notifies the adapter, so
 * the marker is never added twice in a row.
 */
package unnamed;

public class AddFooterRunnable implements Runnable
{
  public final ShapeListFragment owner;

  public AddFooterRunnable(final ShapeListFragment owner)
  {
    this.owner = owner;
  }

  public void run()
  {
    // The empty-size test comes first, so the last-item lookup at size minus one is skipped on an
    // empty list.
    try
    {
      // Append an item with id -11 unless the last item already has that id
      if ((ShapeListFragment.getItems(owner) != null && ShapeListFragment.getItems(owner).size() == 0) || ((ShapeModel.ImageItem) ShapeListFragment.getItems(owner).get(ShapeListFragment.getItems(owner).size() - 1)).getImgId() != -11)
      {
        ShapeListFragment.getItems(owner).add(new ShapeModel.ImageItem(-11));
        // The new last index is size minus one after the add.
        ShapeListFragment.getAdapter(owner).notifyItemInserted(ShapeListFragment.getItems(owner).size() - 1);
      }
    }
    catch (Throwable throwable)
    {
      // Any exception is printed and swallowed, so run never throws.
      throwable.printStackTrace();
    }
  }
}
