package unnamed;

/**
 * This is the page meta loader class
 */
public class PageMetaLoader implements Runnable {

    /**
     * The dispatcher
     */
    public final Dispatcher page;

    /**
     * Instantiates a new page meta loader
     *
     * @param dispatcher the dispatcher
     */
    public PageMetaLoader(Dispatcher dispatcher) {
        this.page = dispatcher;
    }

    @Override
    public void run() {
        Dispatcher.loadScript(this.page, Dispatcher.getScript(this.page));
        Dispatcher.getWebView(this.page).evaluateJavascript("getPageMetaData()", new PageMetaDataCallback(this));
    }
}
