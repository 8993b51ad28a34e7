/*
 * Share action of a design's bottom sheet. It closes the sheet and logs a "btnShare" event when
 * the fragment has a tracker. It then shares the selected design's preview image or, if none
 * exists, shows an alert asking the user to save again.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ShareClickListener implements View.OnClickListener {
  public final BottomSheetDialog bottomSheetDialog;
  
  public final MyDesignFragment fragment;
  
  public ShareClickListener(MyDesignFragment fragment, BottomSheetDialog dialog) {
    this.fragment = fragment;
    this.bottomSheetDialog = dialog;
  }
  
  @Override
  public void onClick(View view) {
    // The sheet is dismissed first, so it closes even when only the alert follows.
    this.bottomSheetDialog.dismiss();
    if (MyDesignFragment.getTracker(this.fragment) != null) {
      Bundle bundle = new Bundle();
      bundle.putString("source", "BottomSheetDialog");
      MyDesignFragment.getTracker(this.fragment).logEvent("btnShare", bundle);
    } 
    String sampleImg;
    // A null selected item, a null preview path and an empty path all end as "", which selects the
    // alert branch below.
    if (MyDesignFragment.getSelectedItem(this.fragment) != null && MyDesignFragment.getSelectedItem(this.fragment).getSampleImg() != null && MyDesignFragment.getSelectedItem(this.fragment).getSampleImg().length() > 0) {
      sampleImg = MyDesignFragment.getSelectedItem(this.fragment).getSampleImg();
    } else {
      sampleImg = "";
    } 
    if (!sampleImg.isEmpty()) {
      ActivityUtils.shareImage(this.fragment.hostActivity, ImageSaver.toFileUri(sampleImg), "");
    } else {
      MyDesignFragment.showAlert(this.fragment, "Share unavailable!", "Design preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
    } 
  }
}
