/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package unnamed;

public interface MarkerInterface3 {
}
