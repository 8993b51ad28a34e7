package unnamed;

/**
 * A tap on a shape of the shape panel: the shape becomes the crop shape of the shape crop screen.
 */
public class ShapeItemClickListener implements FeedbackCallback {

    public final ShapeListFragment fragment;

    public ShapeItemClickListener(ShapeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedbackSubmitted(String shapeUrl) {
        if (ShapeListFragment.getListener(fragment) != null) {
            ShapeListFragment.getListener(fragment).onShapeChanged(shapeUrl);
        }
    }
}
