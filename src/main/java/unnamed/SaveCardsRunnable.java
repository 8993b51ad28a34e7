/*
 * Renders the editor's sticker view into a bitmap and hands it to the editor's ExportImageTask.
 * The bitmap is the card image's size times 2 when activeTool is 2, otherwise times 1. The canvas
 * is scaled so the on-screen view fills the bitmap. Controls are hidden before drawing and shown
 * again afterwards, whether drawing succeeds or fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/*
 * Draws the editor's card into a bitmap of the design's size times the chosen export scale
 * (1 original, 2 HD) and saves it in the background; the saved image then goes to the share
 * screen.
 */
public class SaveCardsRunnable implements Runnable {
    public final EditorFragment owner;

    public SaveCardsRunnable(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        View view = EditorFragment.getImageStickerView(owner);
        if (view == null || EditorFragment.getCardImage(owner) == null) {
            return;
        }
        // Example: a 1000×600 card gives a 2000×1200 bitmap when activeTool is 2.
        int scale = owner.activeTool == 2 ? 2 : 1;
        EditorFragment.hideControlsForCapture(owner);
        try {
            // The (int) cast applies to the card's width and height before they are multiplied by
            // the scale.
            Bitmap bitmap = Bitmap.createBitmap((int) EditorFragment.getCardImage(owner).getWidth() * scale, (int) EditorFragment.getCardImage(owner).getHeight() * scale, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Maps view pixels to bitmap pixels: a 500-wide view of a 1000-wide card at scale 2
            // draws at 2 × (1000 / 500) = 4.
            canvas.scale(((float) scale) * (EditorFragment.getCardImage(owner).getWidth() / ((float) view.getWidth())), ((float) scale) * (EditorFragment.getCardImage(owner).getHeight() / ((float) view.getHeight())));
            view.draw(canvas);
            owner.previewBitmap = bitmap;
            owner.isBold = true;
            owner.showPleaseWaitDialog();
            owner.exportImageTask = owner.new ExportImageTask();
            owner.exportImageTask.execute(bitmap);
        } catch (Throwable e) {
            Log.e("NEWEditorFragment", "saveCards: " + e.getMessage());
            e.printStackTrace();
            Toast.makeText(view.getContext(), "Could not save the image.", Toast.LENGTH_LONG).show();
        }
        // Reached after success and failure alike; the early return above skips both hiding and
        // showing.
        EditorFragment.showControlsAfterCapture(owner);
    }
}
