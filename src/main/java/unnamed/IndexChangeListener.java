/*
 * Forwards a colour picker selection to the text colour fragment's listener, passing the second
 * argument rather than colorIndex, and does nothing when no listener is set.
 */
package unnamed;

public class IndexChangeListener implements ColorPickerAdapter.OnColorSelectedListener {

    public final TextColorFragment owner;

    public IndexChangeListener(final TextColorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int colorIndex, int index) {
        if (TextColorFragment.getListener(owner) != null) {
            TextColorFragment.getListener(owner).setTextColor(index);
        }
    }

}
