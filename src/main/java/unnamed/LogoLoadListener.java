package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class LogoLoadListener implements ImageRequestListener<Drawable> {

    public final EditorFragment owner;
    public final String imageUrl;
    public final boolean lockAspect;
    public final StickerView stickerView;

    public LogoLoadListener(EditorFragment owner, String imageUrl, boolean lockAspect, StickerView stickerView) {
        this.owner = owner;
        this.imageUrl = imageUrl;
        this.lockAspect = lockAspect;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
        try {
            DrawableSticker sticker = new DrawableSticker(resource);
            sticker.setImageUrl(imageUrl);
            sticker.setOpacity(100);
            sticker.setLockAspect(lockAspect);
            stickerView.addSticker(sticker);
            EditorFragment.discardCropImage(owner, imageUrl);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
