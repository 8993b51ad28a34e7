/*
 * Declares a Parcelable action that runs on selected item strings and reports through an
 * ActionCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

public interface ActionHandler extends Parcelable {
    boolean handleAction(Context context, ArrayList<String> selectedItems, boolean share, int coins, ActionCallback callback);
}
