/*
 * Shows a non-cancelable confirm alert whose title, message and button labels travel in the
 * fragment arguments. A newInstance factory writes them into a Bundle, and onCreate copies them
 * into fields. onCreateDialog builds the AlertDialog from those fields, so it must run after
 * onCreate, otherwise it sees the empty defaults. Each button press goes to onClick, which passes
 * the button code to ConfirmDialog2.notifyClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class ConfirmDialogFragment2 extends ConfirmDialog2 {

    /**
     * Empty defaults keep the length checks in onCreateDialog from failing if it runs before
     * onCreate.
     */
    public String title = "", message = "", okText = "",cancelText = "",neutralText = "";

    public static ConfirmDialogFragment2 newInstance(String title, String message, String okText) {
        ConfirmDialogFragment2 f = new ConfirmDialogFragment2();

        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MSG", message);
        args.putString("OK", okText);
        // An empty label means the matching button is left off, so this form shows only the OK
        // button.
        args.putString("CANCEL", "");
        // Both factories write NEUTRAL as empty, so a dialog made through them never shows a
        // neutral button.
        args.putString("NEUTRAL", "");

        f.setArguments(args);
        return f;
    }

    public static ConfirmDialogFragment2 newInstance(String title, String message, String okText, String cancelText) {
        ConfirmDialogFragment2 f = new ConfirmDialogFragment2();

        Bundle args = new Bundle();
        args.putString("TITLE", title);
        args.putString("MSG", message);
        args.putString("OK", okText);
        args.putString("CANCEL", cancelText);
        args.putString("NEUTRAL", "");

        f.setArguments(args);
        return f;
    }

    @Override
    public Dialog onCreateDialog(final Context context) {
    final AlertDialog.Builder builder;
    // From API 21 on, the dialog uses the Material light alert theme. Older versions get the
    // default theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
    } else {
        builder = new AlertDialog.Builder(context);
    }
        builder.setTitle(title);
        builder.setMessage(message);
        // With setCancelable(false) here and setCanceledOnTouchOutside(false) below, neither Back
        // nor a tap outside closes the dialog. Only a button does.
        builder.setCancelable(false);

        // A label that is null rather than empty, passed by a caller to a factory, throws here.
        if (okText.length() != 0)
            builder.setPositiveButton(okText, this);

        if (cancelText.length() != 0)
            builder.setNegativeButton(cancelText, this);

        if (neutralText.length() != 0)
            builder.setNeutralButton(neutralText, this);

        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was made through newInstance. Both factories
        // write every key, so each getString returns whatever text the caller supplied.
        title = getArguments().getString("TITLE");
        message = getArguments().getString("MSG");
        okText = getArguments().getString("OK");
        cancelText = getArguments().getString("CANCEL");
        neutralText = getArguments().getString("NEUTRAL");
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i("ConfirmDialog", "Confirm Clicked " + which);
        // which is a DialogInterface code: BUTTON_POSITIVE is -1, BUTTON_NEGATIVE is -2,
        // BUTTON_NEUTRAL is -3. It is passed for both of notifyClick's last two arguments.
        super.notifyClick(dialog, which,which);
    }
}
