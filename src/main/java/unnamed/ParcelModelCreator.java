/*
 * Parcelable creator that rebuilds a ParcelModel through its parcel constructor and allocates
 * typed ParcelModel arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelModelCreator implements Parcelable.Creator<ParcelModel> {
    @Override
    public ParcelModel createFromParcel(Parcel source) {
        return new ParcelModel(source);
    }

    @Override
    public ParcelModel[] newArray(int size) {
        return new ParcelModel[size];
    }
}
