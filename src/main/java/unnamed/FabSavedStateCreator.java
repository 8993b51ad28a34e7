/*
 * Parcelable creator for the floating action button's saved state. It rebuilds the state through
 * the two-argument constructor, passing null as the second argument, and allocates typed arrays of
 * the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.ui.view.fab.FloatingActionButton;

public final class FabSavedStateCreator implements Parcelable.Creator<FloatingActionButton.FabSavedState> {
    @Override
    public FloatingActionButton.FabSavedState createFromParcel(Parcel parcel) {
        return new FloatingActionButton.FabSavedState(parcel, null);
    }

    @Override
    public FloatingActionButton.FabSavedState[] newArray(int size) {
        return new FloatingActionButton.FabSavedState[size];
    }
}
