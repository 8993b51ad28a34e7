/*
 * Supplies a collection of Kit objects or any Kit subtype.
 */
package unnamed;

import java.util.Collection;

public interface KitProvider {

    Collection<? extends Kit> getKits();

}
