/*
 * Parcelable creator that rebuilds ExpandableRecyclerView.SavedState from a parcel through its
 * parcel constructor and allocates typed arrays of it when the framework asks for them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.ui.template.ExpandableRecyclerView;

public final class ExpandableSavedStateCreator implements Parcelable.Creator<ExpandableRecyclerView.SavedState> {

    @Override
    public ExpandableRecyclerView.SavedState createFromParcel(Parcel in) {
        return new ExpandableRecyclerView.SavedState(in);
    }

    @Override
    public ExpandableRecyclerView.SavedState[] newArray(int size) {
        // The array's elements start out null, and the caller fills them.
        return new ExpandableRecyclerView.SavedState[size];
    }
}
