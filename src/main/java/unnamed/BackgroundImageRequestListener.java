package unnamed;

import android.graphics.drawable.Drawable;

public class BackgroundImageRequestListener implements wr<Drawable> {

    public final EditorFragment backgroundHolder;
    public final String imageUrl;

    public BackgroundImageRequestListener(EditorFragment backgroundHolder, String imageUrl) {
        this.backgroundHolder = backgroundHolder;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean a(ko e, Object model, Jr<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Drawable resource, Object model, Jr<Drawable> target, en dataSource, boolean isFirstResource) {
        if (EditorFragment.isActive(backgroundHolder)) {
            EditorFragment.getBackgroundView(backgroundHolder).setBackgroundImage(imageUrl);
            EditorFragment.getBackgroundView(backgroundHolder).setBackgroundColor("");
            EditorFragment.addStickerAt(backgroundHolder, 12, (Sticker) null);
            EditorFragment.discardCropImage(backgroundHolder, imageUrl);
        }

        return false;
    }

}
