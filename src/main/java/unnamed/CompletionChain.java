package unnamed;

/**
 * Clears the dispatcher's layout helper, then passes completion on to the wrapped listener.
 */
public class CompletionChain implements Dispatcher.OnCompleteListener {
    public final Dispatcher.OnCompleteListener listener;
    public final Dispatcher source;
    public CompletionChain(final Dispatcher source, final Dispatcher.OnCompleteListener listener) {
        this.source = source;
        this.listener = listener;
    }
    @Override
    public void onComplete() {
        Dispatcher.setLayoutHelper(this.source, (LayoutHelper)null);
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }
}
