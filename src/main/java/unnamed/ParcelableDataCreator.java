/*
 * Parcelable creator that rebuilds an Item from a Parcel and allocates Item arrays of a requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableDataCreator implements Parcelable.Creator<Item> {

    @Override
    public Item createFromParcel(Parcel parcel) {
        return new Item(parcel);
    }

    @Override
    public Item[] newArray(int size) {
        // Array slots start out null.
        return new Item[size];
    }
}
