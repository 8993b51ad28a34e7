/*
 * Saves the editor's current card as a design: it takes a snapshot of the card, sets its free flag
 * to 1, settles its sample image and serializes it to JSON with the editor's Gson. It then updates
 * the stored row for the selected index, or inserts a new row and records the returned id as the
 * editor's pending index. call() returns true in every path, whether or not anything was written.
 */
package unnamed;

import android.util.Log;

import com.core.database.providers.BusinessCardContentProvider;

public class AutoSaveTask implements TaskCallback.Callback<Boolean>
{
    public final String sampleImg;
    public final EditorFragment editor;
    
    public AutoSaveTask(final EditorFragment editor, final String sampleImg) {
        this.editor = editor;
        this.sampleImg = sampleImg;
    }
    
    @Override
    public Boolean call() {
        Boolean bool = true;
        if (EditorFragment.getCard(this.editor) != null) {
            Log.i("NEWEditorFragment", "autoSave: CONE");
            final Card updateEditorState = EditorFragment.updateEditorState(editor, EditorFragment.getCard(editor));
            if (updateEditorState != null) {
                updateEditorState.setIsFree(1);
                // An empty sampleImg means no new image was given: an existing non-empty sample
                // image is passed through getStringFromJson and preview-original is switched off.
                // Otherwise the given image replaces it and preview-original is switched on.
                if (this.sampleImg.isEmpty()) {
                    if (updateEditorState.getSampleImg() != null && !updateEditorState.getSampleImg().equals("")) {
                        updateEditorState.setSampleImg(EditorFragment.getStringFromJson(editor, updateEditorState, updateEditorState.getSampleImg()));
                    }
                    updateEditorState.setPreviewOriginall(false);
                }
                else {
                    updateEditorState.setSampleImg(this.sampleImg);
                    updateEditorState.setPreviewOriginall(bool);
                }
                // If either the font helper or the design repository is null, nothing is saved.
                if (EditorFragment.getFontHelper(editor) != null && EditorFragment.getDesignRepository(editor) != null) {
                    // -1 means no design is selected, so the card is inserted as new; a selected
                    // index is updated only while a row with that id still exists.
                    if (EditorFragment.getSelectedIndex(editor) != -1) {
                        if (EditorFragment.getFontHelper(editor).rowExists(BusinessCardContentProvider.e, null, "id", Long.valueOf(EditorFragment.getSelectedIndex(editor)))) {
                            EditorFragment.getDesignRepository(editor).updateDesign(EditorFragment.getGson(editor).toJson(updateEditorState), EditorFragment.getSelectedIndex(editor));
                        }
                        else {
                            // The id returned by insertDesign becomes the pending index, so a
                            // later save can target the new row.
                            EditorFragment.setPendingIndex(editor, Integer.valueOf(EditorFragment.getDesignRepository(editor).insertDesign(EditorFragment.getGson(editor).toJson(updateEditorState))));
                        }
                    }
                    else {
                        EditorFragment.setPendingIndex(editor, Integer.valueOf(EditorFragment.getDesignRepository(editor).insertDesign(EditorFragment.getGson(editor).toJson(updateEditorState))));
                    }
                }
            }
        }
        return bool;
    }
}
