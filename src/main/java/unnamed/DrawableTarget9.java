package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableTarget9 extends ImageTarget<Drawable> {
  public final EditorFragment editorFragment;
  
  public DrawableTarget9(EditorFragment editorFragment) {
    this.editorFragment = editorFragment;
  }
  
  @Override
  public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {}
}
