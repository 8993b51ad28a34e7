/*
 * Builds a ListDialog whose items and title travel in its arguments Bundle; onCreate reads them
 * back, onCreateDialog shows them, and each tap goes through notifyClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;

/*
 * Makes the app's option-list dialog: a title over a list of choices; a tap on a choice reports
 * its index and text to the dialog's listener.
 */
public class DialogBuilder {

    public static ConfirmDialog2 newListDialog(ArrayList<String> items, String title) {
        ListDialog dialog = new ListDialog();
        // Storing the data in the arguments lets the framework restore it when it recreates the
        // dialog.
        Bundle args = new Bundle();
        args.putStringArrayList("ITEMS", items);
        args.putString("TITLE", title);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Same result as newListDialog.
     */
    public static ConfirmDialog2 create(ArrayList<String> items, String title) {
        return newListDialog(items, title);
    }

    public static class ListDialog extends ConfirmDialog2 {
        public ArrayList<String> items = new ArrayList<>();
        public String title = "";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the dialog keeps its empty list and empty title.
            if (getArguments() != null) {
                items = getArguments().getStringArrayList("ITEMS");
                title = getArguments().getString("TITLE");
            }
        }

        @Override
        public Dialog onCreateDialog(Context context) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // Passing this makes onClick below receive the tapped row's index.
            builder.setItems(items.toArray(new CharSequence[0]), this);
            return builder.create();
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // An index in range also passes its text: with items [A, B, C], which = 1 sends "B".
            // Any other index sends null.
            notifyClick(dialog, which, which >= 0 && which < items.size() ? items.get(which) : null);
        }
    }
}
