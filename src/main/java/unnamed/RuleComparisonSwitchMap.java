/*
 * Builds lookup tables from Rule.Comparison and Rule.Metric ordinals to fixed case numbers
 * starting at 1, so a switch keeps stable numbers even if the enums are reordered.
 */
package unnamed;

/**
 * Maps the ordinals of the rule enums to switch case indexes.
 */
public class RuleComparisonSwitchMap {
    /**
     * Sized by the enum's current constant count; a constant not assigned below keeps the default
     * 0, which no case number uses.
     */
    public static final int[] COMPARISON = new int[Rule.Comparison.values().length];
    public static final int[] METRIC;

    static {
        // Each entry sits in its own try, so a missing constant (NoSuchFieldError) skips just that
        // entry and the rest are still filled.
        try {
            COMPARISON[Rule.Comparison.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            COMPARISON[Rule.Comparison.LESS_THAN_OR_EQUAL_TO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            COMPARISON[Rule.Comparison.GREATER_THAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            COMPARISON[Rule.Comparison.GREATER_THAN_OR_EQUAL_TO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            COMPARISON[Rule.Comparison.EQUAL_TO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            COMPARISON[Rule.Comparison.NOT_EQUAL_TO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        METRIC = new int[Rule.Metric.values().length];
        try {
            METRIC[Rule.Metric.SESSION_TIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            METRIC[Rule.Metric.TIME_SINCE_LAST_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
