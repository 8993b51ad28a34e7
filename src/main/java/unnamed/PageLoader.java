package unnamed;

/**
 * Holder of the page listener type that LoadCallback extends.
 */
public interface PageLoader {

    interface PageListener {
    }
}
