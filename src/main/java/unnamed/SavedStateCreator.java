/*
 * Parcelable creator that rebuilds RecyclerView saved state from a parcel and allocates typed
 * arrays for bulk unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<RecyclerView.SavedState> {

    @Override // android.os.Parcelable.Creator
    public RecyclerView.SavedState[] newArray(int i) {
        return new RecyclerView.SavedState[i];
    }

    @Override // android.os.Parcelable.ClassLoaderCreator
    public RecyclerView.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new RecyclerView.SavedState(parcel, classLoader);
    }

    @Override // android.os.Parcelable.Creator
    public RecyclerView.SavedState createFromParcel(Parcel parcel) {
        // With no class loader given, null is passed, leaving the choice of loader to the
        // SavedState constructor.
        return new RecyclerView.SavedState(parcel, (ClassLoader) null);
    }
}
