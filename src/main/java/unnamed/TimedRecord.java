/*
 * Immutable holder that bundles a record's key, value, index and meta entries with its config,
 * stats, level and limit, stamped with an expiry time.
 */
package unnamed;

public class TimedRecord {
    public final long expiresAt;
    public final KeyEntry keyEntry;
    public final ValueEntry valueEntry;
    public final IndexEntry indexEntry;
    public final MetaEntry metaEntry;
    public final int level;
    public final int limit;
    public final ConfigHolder config;
    public final StatsHolder stats;

    public TimedRecord(long expiry, KeyEntry keyEntry, ValueEntry valueEntry,
                IndexEntry indexEntry, MetaEntry metaEntry,
                ConfigHolder config, StatsHolder stats,
                int level, int limit) {
        this.expiresAt = expiry;
        this.keyEntry = keyEntry;
        this.valueEntry = valueEntry;
        this.indexEntry = indexEntry;
        this.metaEntry = metaEntry;
        this.level = level;
        this.limit = limit;
        this.config = config;
        this.stats = stats;
    }

    /**
     * A record is expired only once now is strictly past expiresAt, so at now == expiresAt it
     * still counts as live. now must use the same clock and unit as the stored expiry.
     */
    public boolean isExpired(long now) {
        return expiresAt < now;
    }
}
