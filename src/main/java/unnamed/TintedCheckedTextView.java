/*
 * A CheckedTextView whose context is wrapped and whose drawables are tinted by a helper that reads
 * the view's attributes during construction and reapplies tints whenever drawable state changes.
 * The check mark comes from the styled attributes, and text appearance, selection action modes and
 * input connections are also passed to companion helpers.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckedTextView;
import androidx.core.content.ContextCompat;

public class TintedCheckedTextView extends CheckedTextView {
    public static final int[] CHECK_MARK_ATTRS = {16843016};
    public final TextViewHelper backgroundTintHelper;

    public TintedCheckedTextView(Context context, AttributeSet attrs) {
        // The two-argument constructor supplies a fixed default style attribute.
        this(context, attrs, 16843720);
    }

    public TintedCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ContextWrapperHelper.wrap(context), attrs, defStyleAttr);
        this.backgroundTintHelper = new TextViewHelper(this);
        this.backgroundTintHelper.loadFromAttributes(attrs, defStyleAttr);
        this.backgroundTintHelper.applyDrawableTints();
        // Index 0 refers to the only entry in CHECK_MARK_ATTRS.
        StyledAttributes attributes = StyledAttributes.obtain(getContext(), attrs, CHECK_MARK_ATTRS, defStyleAttr, 0);
        setCheckMarkDrawable(attributes.getDrawable(0));
        attributes.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The helper is still null while the superclass constructor runs, so state changes during
        // construction skip tinting.
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.applyDrawableTints();
        }
    }

    @Override
    public void setCheckMarkDrawable(int resId) {
        // Resolves the resource through ContextCompat, then uses the Drawable overload.
        setCheckMarkDrawable(ContextCompat.getDrawable(getContext(), resId));
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        super.setCustomSelectionActionModeCallback(ActionModeHelper.wrapCallback(this, actionModeCallback));
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (this.backgroundTintHelper != null) {
            this.backgroundTintHelper.onSetTextAppearance(context, resId);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // The helper receives the connection and attributes; the same connection is returned
        // unchanged.
        InputConnectionHelper.onCreateInputConnection(connection, outAttrs, this);
        return connection;
    }
}
