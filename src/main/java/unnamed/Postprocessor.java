package unnamed;

/*
 * Extra processing that a cached-file image load may apply before it reports; the editor's loads
 * pass none (null).
 */
public interface Postprocessor {
}
