/*
 * Plain holder for one font entry: a typeface, a label, a file path, and sample text that defaults
 * to "Text". Text has no setter, so it changes only through its public field.
 */
package unnamed;

import android.graphics.Typeface;

public class FontItem {

        public String text = "Text";

        public String getText() {
            return text;
        }

   public String getLabel() {
            return label;
        }

        public Typeface getTypeface() {
            return typeface;
        }


    public Typeface typeface;
    public String label;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
