package unnamed;

/**
 * Host that DelegatingClickListener tells about a click.
 */
public interface ClickActionHost {
    void onActionClick();
}
