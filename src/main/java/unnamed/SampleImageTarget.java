/*
 * Bitmap target that, once loading finishes, records the sample image string and jsonId as a
 * StickerItem in the CatalogSyncManager's cache DAO. The bitmap itself is never stored.
 */
package unnamed;

import android.graphics.Bitmap;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SampleImageTarget extends SimpleTarget<Bitmap> {

    public final CatalogSyncManager repository;
    public final String sampleImage;
    public final int jsonId;

    public SampleImageTarget(CatalogSyncManager repository, String sampleImage, int jsonId) {
        this.repository = repository;
        this.sampleImage = sampleImage;
        this.jsonId = jsonId;
    }


    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
        try {
            StickerItem stickerItem = new StickerItem();
            stickerItem.setSampleImage(sampleImage);
            stickerItem.setIs_cache(1);
            stickerItem.setJsonId(jsonId);
            // The insert is skipped when the manager has no DAO. Any exception from building or
            // inserting the item is printed and swallowed.
            if (CatalogSyncManager.getCacheDao(repository) != null) {
                CatalogSyncManager.getCacheDao(repository).insertItem(stickerItem);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
