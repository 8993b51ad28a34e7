/*
 * Shows a non-cancellable alert whose title, message and button labels travel in fragment
 * arguments. newInstance packs them into a Bundle, onCreate copies them into fields, and
 * onCreateDialog adds only the buttons with a non-empty label. Every button reports to onClick,
 * which logs and forwards the button code to the base class.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class ConfirmDialogFragment extends BaseDialogFragment {
  /**
   * An empty label means that button is not added.
   */
  public String title="", message="", positiveText="", negativeText="",neutralText="";

  public static ConfirmDialogFragment newInstance(String title, String message, String okLabel, String cancelLabel) {
    ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("TITLE", title);
    bundle.putString("MSG", message);
    bundle.putString("OK", okLabel);
    bundle.putString("CANCEL", cancelLabel);
    // This factory always leaves the neutral label empty, so its dialogs never show a neutral
    // button.
    bundle.putString("NEUTRAL","");
    confirmDialogFragment.setArguments(bundle);
    return confirmDialogFragment;
  }

  @Override
  public Dialog onCreateDialog(Context ctx) {

    AlertDialog.Builder builder;
    // Lollipop and later get the platform Material light alert theme; older versions use the
    // default one.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      builder = new AlertDialog.Builder(ctx, android.R.style.Theme_Material_Light_Dialog_Alert);
    } else {
      builder = new AlertDialog.Builder(ctx);
    }
    builder.setTitle(title);
    builder.setMessage(message);
    builder.setCancelable(false);
    if (positiveText.length() != 0) {
      builder.setPositiveButton(positiveText, this);
    }
    if (negativeText.length() != 0) {
      builder.setNegativeButton(negativeText, this);
    }
    if (neutralText.length() != 0) {
      builder.setNeutralButton(neutralText, this);
    }
    AlertDialog dialog = builder.create();
    // Together with setCancelable(false), this means neither the back key nor an outside tap
    // closes the dialog; only a button does.
    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are filled here, before the builder reads them, which requires the arguments
        // set by newInstance.
        title = getArguments().getString("TITLE");
        message = getArguments().getString("MSG");
        positiveText = getArguments().getString("OK");
        negativeText = getArguments().getString("CANCEL");
        neutralText = getArguments().getString("NEUTRAL");
    }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
      Log.i("ConfirmDialog", "Confirm Clicked " + i);
      // The button code, for example DialogInterface.BUTTON_POSITIVE (-1), is passed as both the
      // second and third arguments.
      super.dispatchDialogAction(dialogInterface,i,i);
  }


}
