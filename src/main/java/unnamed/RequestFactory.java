/*
 * Builds TimedRecord objects either from given options or with defaults.
 */
package unnamed;

public interface RequestFactory {
    TimedRecord create(RecordOptions options);

    TimedRecord createDefault();
}
