/*
 * Pairs a text label with one of two states, Opened or ActionTaken.
 */
package unnamed;

public class ActionState {
    public ActionState.State state;
    public String label;

    public static enum State {
        Opened,
        ActionTaken
    }
}
