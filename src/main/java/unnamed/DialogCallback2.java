/*
 * Click callback that passes the dialog, an int and one extra object.
 */
package unnamed;

import android.content.DialogInterface;

public interface DialogCallback2 {
    void onClick(DialogInterface dialogInterface, int i, Object obj);
}
