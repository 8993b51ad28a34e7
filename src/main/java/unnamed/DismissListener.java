package unnamed;

public class DismissListener implements DismissCallback {

  public final BottomSheetFragment fragment;

  public DismissListener(BottomSheetFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onDismiss() {
    // Nothing to do when the sheet is dismissed.
  }
}
