package unnamed;

/**
 * A template category (catalog) as the server lists it and the catalog table stores it: the same
 * fields as Category.
 */
public class Catalog extends Category {

    public Catalog() {
        super();
    }

    public Catalog(Integer catalogId, String name, Integer gradientId) {
        super(catalogId, name, gradientId);
    }

    public Catalog(Integer catalogId, String name, Integer isOffline, String offlineJson) {
        super(catalogId, name, isOffline, offlineJson);
    }
}
