/*
 * Callbacks for the start and finish of an ActionModeCompat, plus a hook that may supply one from
 * a callback.
 */
package unnamed;

public interface ActionModeListener {
    void onSupportActionModeFinished(ActionModeCompat actionMode);

    void onSupportActionModeStarted(ActionModeCompat actionMode);

    ActionModeCompat onWindowStartingSupportActionMode(ActionModeCompat.ActionModeCallback callback);
}
