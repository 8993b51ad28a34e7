package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget2 extends ImageTarget<Drawable> {
  public final EditorFragment editorFragment;
  
  public DrawableTarget2(EditorFragment editorFragment) {
    this.editorFragment = editorFragment;
  }
  
  @Override
  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {}
}
