package unnamed;

/**
 * An adapter whose rows can be dragged to another place or swiped away (SwipeMoveCallback).
 */
public interface ItemTouchAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemRemove(int position);

    /** Called once a drag or swipe has ended. */
    void onDataChanged();
}
