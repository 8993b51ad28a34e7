/*
 * Glide target whose onResourceReady does nothing with the loaded drawable; it only keeps a
 * reference to the editor fragment.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class LogoTarget extends SimpleTarget<Drawable> {
    public final EditorFragment owner;

    public LogoTarget(EditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
    }
}
