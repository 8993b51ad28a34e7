package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class LogoStickerLoadListener implements ImageRequestListener<Drawable> {
    public final EditorFragment editor;
    public final boolean flipped;
    public final Sticker dimensions;
    public final StickerView stickerView;
    public final String stickerPath;

    public LogoStickerLoadListener(EditorFragment editor,
                         Sticker dimensions, String stickerPath,
                         boolean flipped, StickerView stickerView) {
        this.editor = editor;
        this.dimensions = dimensions;
        this.stickerPath = stickerPath;
        this.flipped = flipped;
        this.stickerView = stickerView;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        try {
            DrawableSticker upDrawable;

            if (dimensions.getWidth() >= dimensions.getHeight()) {
                upDrawable = new DrawableSticker(resource, dimensions.getWidth(), dimensions.getWidth());
            } else {
                upDrawable = new DrawableSticker(resource, dimensions.getHeight(), dimensions.getHeight());
            }

            upDrawable.setUrl(stickerPath);
            upDrawable.setAlpha(100);
            upDrawable.setFlippedHorizontally(flipped);
            stickerView.addSticker(upDrawable);

            EditorFragment.discardCropImage(editor, stickerPath);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return false;
    }
}
