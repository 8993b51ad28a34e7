package unnamed;

public interface EraserToolListener {
    void onEditorReset();
    void onLayerAdded();
    void onLayerRemoved();
    void onSaveRequested();

    void onPreviewRequested();

    void onExitRequested();
}
