/*
 * Single callback that hands one message string to its implementer.
 */
package unnamed;

public interface RollOverListener {
    void onRollOver(String message);
}
