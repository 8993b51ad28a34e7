/*
 * Glide listener for a logo image in EditorFragment. On success it stores the logo path on the
 * sticker, sets its resource value to 100 and swaps in the loaded drawable at the sticker's
 * current width and height. It then replaces the StickerView's current sticker with it. A failed
 * load is only logged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.ui.view.sticker.StickerView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class StickerUpdateSuccess implements RequestListener<Drawable> {
    public final Sticker editor;
    public final EditorFragment fragment;
    public final String logoPath;
    public final StickerView stickerView;

    public StickerUpdateSuccess(EditorFragment editorFragment, Sticker iBaseSticker, String str, StickerView stickerView1) {
        this.fragment = editorFragment;
        this.editor = iBaseSticker;
        this.logoPath = str;
        this.stickerView = stickerView1;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object obj, Target<Drawable> imageTarget2, boolean isFirst) {
        Log.i("NEWEditorFragment", "Logo LoadFailed.");
        // Returning false lets Glide run its usual failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> imageTarget2, DataSource dataSource, boolean isFirst) {
        try {
            this.editor.setUrl(this.logoPath);
            this.editor.setResource(100);
            // Keeps the sticker's existing size instead of the drawable's own size.
            this.editor.withDrawable(drawable, this.editor.getWidth(), this.editor.getHeight());
            this.stickerView.replaceCurrentStickerAndNotify(this.editor, true);
            // Returns false on both success and error, so Glide still delivers the drawable to its
            // target.
            return false;
        } catch (Throwable e) {
            // Any error while updating is printed and swallowed.
            e.printStackTrace();
            return false;
        }
    }
}
