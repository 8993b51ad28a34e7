package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * "Print" of the My Designs options sheet: closes the sheet and prints the selected design's saved image.
 */
public class PrintClickListener implements View.OnClickListener {
    public final MyDesignFragment owner;
    public final BottomSheetDialog dialog;

    public PrintClickListener(MyDesignFragment owner, BottomSheetDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (MyDesignFragment.getTracker(owner) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", "BottomSheetDialog");
            MyDesignFragment.getTracker(owner).logEvent("btnPrint", bundle);
        }
        MyDesignFragment.requestPrint(owner);
    }
}
