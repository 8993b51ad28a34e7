/*
 * Bridges layer-list drag events to the editor fragment. Starting a drag hands the row to the item
 * touch helper and clears the recorded moves. Each move records a from/to pair in layer order and
 * updates the layer adapter. Ending the drag folds the recorded moves into the pending layer
 * position.
 */
package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class EditorDragListener implements ItemAdapter.LayerMoveListener {
    public final EditorFragment editor;

    public EditorDragListener(EditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        EditorFragment.getItemTouchHelper(editor).startDrag(viewHolder);
        EditorFragment.getLayerPositionList(editor).clear();
        Log.e("NEWEditorFragment", "onStartDrag");
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {

        // Row positions are mirrored into layer indexes. With 5 layers, row 0 maps to layer 4 and
        // row 3 maps to layer 1.
        int position = EditorFragment.getLayers(editor).size() - 1 - fromPosition;
        int toPos = EditorFragment.getLayers(editor).size() - 1 - toPosition;

        Log.e("NEWEditorFragment", "onItemMoved " + " From : " + position + " To : " + toPos);
        EditorFragment.getLayerPositionList(editor).add(new LayerPosition(position, toPos));
        EditorFragment.getLogoStickerView(editor).swapStickers(position, toPos);


    }

    @Override
    public void onMoveCleared() {
        Log.e("NEWEditorFragment", "onDragFinish");

        // Takes the first move's source and the last move's target, so moves 4→3 then 3→2 become
        // 4→2; the full move list is stored too. If no move was recorded, the pending position is
        // left unchanged.
        if (EditorFragment.getLayerPositionList(editor).size() > 0) {
            int fromPos = EditorFragment.getLayerPositionList(editor).get(0).getFromPosition();
            int toPos = EditorFragment.getLayerPositionList(editor).get(EditorFragment.getLayerPositionList(editor).size() - 1).getToPosition();

            EditorFragment.getPendingLayerPosition(editor).setFromPosition(fromPos);

            EditorFragment.getPendingLayerPosition(editor).setToPosition(toPos);
            EditorFragment.getPendingLayerPosition(editor).setLayerPositionList(EditorFragment.getLayerPositionList(editor));
            Log.i("NEWEditorFragment", "From Pos : " + fromPos + "To Pos : " + toPos);
        }
    }
}
