package unnamed;

/**
 * Owner of a click that ClickDelegate hands on.
 */
public interface ClickOwner {
    void handleClick();
}
