/*
 * Glide target for Drawables that holds an EditorFragment; its onResourceReady body is empty, so a
 * finished load changes nothing here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget2 extends SimpleTarget<Drawable> {
  public final EditorFragment editorFragment;
  
  public DrawableTarget2(EditorFragment editorFragment) {
    this.editorFragment = editorFragment;
  }
  
  @Override
  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {}
}
