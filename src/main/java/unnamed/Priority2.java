/*
 * Priority levels from lowest to highest by ordinal, plus a comparison that orders higher
 * priorities first.
 */
package unnamed;

public enum Priority2 {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;

    public static <Y> int compareTo(PriorityItem item1, Y item2) {
        Priority2 p2 = Priority2.NORMAL;
        if (item2 instanceof PriorityItem){
            p2 = ((PriorityItem) item2).getPriority();
        }
        Priority2 p1 = item1.getPriority();
        // HIGH against LOW gives 0 - 2 = -2, so item1 sorts first; an item2 that is not a
        // PriorityItem counts as NORMAL.
        return p2.ordinal() - p1.ordinal();
    }
}
