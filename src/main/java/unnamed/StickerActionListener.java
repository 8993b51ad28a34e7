package unnamed;

import android.util.Log;

/**
 * This is the sticker action listener
 */
public class StickerActionListener implements ItemAdapter.LayerSelectionListener {

    /**
     * The Layer action fragment
     */
    public final EditorFragment editor;

    /**
     * Instantiates a new sticker action listener
     *
     * @param editor the Layer action fragment
     */
    public StickerActionListener(EditorFragment editor) {
        this.editor = editor;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLayerSelected(int i, Sticker sticker) {
        Log.i("NEWEditorFragment", "onVisibleClick: Position : " + i + " Sticker Detail " + sticker.toString());
        EditorFragment.handleStickerSelection(editor, sticker);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLayerToggled(int i, Sticker sticker) {
        Log.i("NEWEditorFragment", "onLockClick: Position : " + i + " Sticker Detail " + sticker.toString());
        EditorFragment.selectStickerForEdit(editor, sticker);
    }
}
