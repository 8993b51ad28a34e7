/*
 * Dialog callback that maps the clicked choice to an editor tool: choice 0 sets tool 1 and choice
 * 1 sets tool 2, each followed by a layer refresh, and any other choice does nothing.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogChoiceListener implements DialogCallback {
  public final EditorFragment editorFragment;
  
  public DialogChoiceListener(EditorFragment editorFragment) {
    this.editorFragment = editorFragment;
  }
  
  @Override
  public void onDialogButtonClick(DialogInterface dialog, int which, Object item) {
    if (which != 0) {
      if (which != 1)
        return; 
      EditorFragment.setActiveTool(this.editorFragment, 2);
      EditorFragment.refreshLayers(this.editorFragment);
    } else {
      EditorFragment.setActiveTool(this.editorFragment, 1);
      EditorFragment.refreshLayers(this.editorFragment);
    } 
  }
}
