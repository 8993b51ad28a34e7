/*
 * Glide listener that, on load, puts the new drawable into an existing sticker layer while keeping
 * its width and height. It then records the logo URL and color settings, replaces the current
 * sticker in the view, and calls EditorFragment.discardCropImage with the URL. Failures are only
 * logged or printed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerLogoLoadListener implements RequestListener<Drawable> {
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
	public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
		Log.i("NEWEditorFragment", "Logo LoadFailed.");
		return false;
	}

	@Override
	public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
		try {
			layer.withDrawable(resource, layer.getWidth(), layer.getHeight());
			layer.setUrl(logoUrl);
			layer.setResource(100);
			layer.setStickerColorChange(colorChange);
			layer.setColor(-9714276);

			// The layer is fully updated before replaceCurrentSticker, so the view receives the
			// new drawable and settings together.
			stickerView.replaceCurrentSticker(layer);
			EditorFragment.discardCropImage(callback, logoUrl);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}
}
