package unnamed;

public class ProgressChangeListener implements ColorPickerAdapter.OnColorSelectedListener {
    public final SeekBarHost editor;

    public ProgressChangeListener(SeekBarHost editor) {
        this.editor = editor;
    }

    @Override
    public void onProgressChanged(int seekBar, int progress) {
        if (SeekBarHost.getTarget(editor) != null) {
            SeekBarHost.getTarget(editor).setValue(progress);
        }
    }
}
