/*
 * Orders stickers by ascending id for sorting.
 */
package unnamed;

import java.util.Comparator;

public class IdComparator2 implements Comparator<Object> {

	public final StickerDataHolder owner;

	public IdComparator2(StickerDataHolder owner)
	  {
	    this.owner = owner;
	  }

	  @Override
	  public int compare(Object paramObject1, Object paramObject2)
	  {
	   // Both casts throw ClassCastException for anything that is not StickerData. A null id
	   // throws from compareTo.
	   StickerData localStickerData1 = (StickerData)paramObject1;
	   StickerData localStickerData2 = (StickerData)paramObject2;
	    return localStickerData1.getId().compareTo(localStickerData2.getId());
	  }
	}
