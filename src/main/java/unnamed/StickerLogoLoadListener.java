package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;

public class StickerLogoLoadListener implements ImageRequestListener<Drawable> {
	public final String logoUrl;
	public final boolean colorChange;
	public final EditorFragment callback;
	public final Sticker layer;
	public final StickerView stickerView;

	public StickerLogoLoadListener(EditorFragment callback, Sticker layer, String logoUrl, boolean colorChange, StickerView stickerView) {
		this.callback = callback;
		this.layer = layer;
		this.logoUrl = logoUrl;
		this.colorChange = colorChange;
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
			layer.withDrawable(resource, layer.getWidth(), layer.getHeight());
			layer.setUrl(logoUrl);
			layer.setResource(100);
			layer.setStickerColorChange(colorChange);
			layer.setColor(-9714276);

			stickerView.addSticker(layer);
			EditorFragment.discardCropImage(callback, logoUrl);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}
}
