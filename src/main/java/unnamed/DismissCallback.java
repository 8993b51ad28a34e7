package unnamed;

public class DismissCallback implements PopupDismissListener {
    public final TooltipRunnable owner;

    public DismissCallback(final TooltipRunnable tooltipRunnable) {
        this.owner = tooltipRunnable;
    }

    @Override
    public void onDismiss() {
    }

}
