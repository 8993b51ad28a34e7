/*
 * Wraps a FreeFontCallback as a Binding, with the source fixed at construction.
 */
package unnamed;

public class BoundWrapper implements Binding {
    public final FreeFontCallback source;
    
    public BoundWrapper(final FreeFontCallback source) {
        this.source=source;
    }
}
