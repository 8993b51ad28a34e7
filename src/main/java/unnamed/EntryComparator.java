/*
 * Orders TooltipsManager entries ascending by their order field. The owner reference is stored at
 * construction but compare never reads it.
 */
package unnamed;

import java.util.Comparator;

public class EntryComparator implements Comparator<TooltipsManager.Entry> {

    public final TooltipsManager owner;

    public EntryComparator(TooltipsManager tooltipsManager) {
        owner = tooltipsManager;
    }

    @Override
    public int compare(TooltipsManager.Entry left, TooltipsManager.Entry right) {
        return (int) (left.order - right.order);
    }

}
