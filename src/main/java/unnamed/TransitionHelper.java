package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Builds the shared elements of an activity transition: the given pairs, plus the status bar and
 * navigation bar backgrounds (when asked and present), so those bars do not flicker.
 */
public class TransitionHelper {

    @SafeVarargs
    public static Pair<View, String>[] createParticipants(Activity activity, boolean includeStatusBar, Pair<View, String>... others) {
        List<Pair<View, String>> participants = new ArrayList<>(3);
        View decor = activity.getWindow().getDecorView();
        View statusBar = null;
        if (includeStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);
        if (statusBar != null) {
            participants.add(new Pair<>(statusBar, statusBar.getTransitionName()));
        }
        if (navBar != null) {
            participants.add(new Pair<>(navBar, navBar.getTransitionName()));
        }
        if (others != null && !(others.length == 1 && others[0] == null)) {
            participants.addAll(Arrays.asList(others));
        }
        @SuppressWarnings("unchecked")
        Pair<View, String>[] result = participants.toArray(new Pair[participants.size()]);
        return result;
    }
}
