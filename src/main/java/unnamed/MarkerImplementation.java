/*
 * Final class implementing dr, with no members of its own.
 */
package unnamed;

public final class MarkerImplementation implements dr {}
