/*
 * Receives a chosen pattern's source string, logs it, and passes it to the fragment's callback as
 * a selected shape image.
 */
package unnamed;

import android.util.Log;

public class PatternSelectListener implements StringCallback {


    public final ImageBackFragment owner;

    public PatternSelectListener(ImageBackFragment owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onResult(String str) {
        // If the fragment has no callback, the pattern is dropped and not even logged.
        if (ImageBackFragment.getCallback(owner) != null) {
            Log.i(ImageBackFragment.getLogTag(), "onPatternClick: patternSrc : " + str);
            ImageBackFragment.getCallback(owner).onShapeImageSelected(str);
        }
    }
}
