/*
 * Callback extending BaseCallback that receives a list of loaded ItemData.
 */
package unnamed;

import java.util.List;

public interface ListCallback extends BaseCallback
{
	void onItemsLoaded(List<ItemData> it);

}
