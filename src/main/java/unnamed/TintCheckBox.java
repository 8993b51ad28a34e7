/*
 * Check box whose button drawable can be tinted through a compound-button helper and whose text
 * attributes are read by a text helper. The constructor wraps the context with ThemeUtils before
 * calling super, then loads both helpers from the same attributes and default style. Tint getters
 * and setters pass through to the button helper. Each time a button drawable is set, the current
 * tint is applied again so a new drawable is not left untinted.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.bg.covermaker.R;

public class TintCheckBox extends CheckBox implements TintableButton {

    /**
     * Every use checks for null because the superclass constructor can call overridden methods
     * such as setButtonDrawable and getCompoundPaddingLeft before this field is assigned.
     */
    public final CompoundButtonHelper mCompoundButtonHelper;
    public final TextHelper mTextHelper;

    public TintCheckBox(Context context) {
        this(context, null);
    }

    public TintCheckBox(Context context, AttributeSet attrs) {
        // With no explicit style, the checkboxStyle theme attribute supplies the defaults.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public TintCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeUtils.wrapContext(context), attrs, defStyleAttr);

        mCompoundButtonHelper = new CompoundButtonHelper(this);
        // The helper reads the button tint attributes from the same attribute set and default
        // style that the super constructor used.
        mCompoundButtonHelper.loadFromAttributes(attrs, defStyleAttr);

        mTextHelper = new TextHelper(this);
        mTextHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public int getCompoundPaddingLeft() {
        final int superValue = super.getCompoundPaddingLeft();
        // The helper may change the platform's left padding; during superclass construction the
        // unchanged value is returned.
        return mCompoundButtonHelper != null
                ? mCompoundButtonHelper.adjustPaddingLeft(superValue)
                : superValue;
    }

    public ColorStateList getSupportButtonTintList() {
        // Returns null, not a default tint, when the helper does not exist yet.
        return mCompoundButtonHelper != null
                ? mCompoundButtonHelper.getButtonTintList()
                : null;
    }

    @Override
    public void setSupportButtonTintList(ColorStateList tint) {
        if (mCompoundButtonHelper != null) {
            mCompoundButtonHelper.setButtonTintList(tint);
        }
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        return mCompoundButtonHelper != null
                ? mCompoundButtonHelper.getButtonTintMode()
                : null;
    }

    @Override
    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        if (mCompoundButtonHelper != null) {
            mCompoundButtonHelper.setButtonTintMode(tintMode);
        }
    }

    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        // The superclass stores the drawable first, so the helper's tint lands on the new
        // drawable.
        super.setButtonDrawable(buttonDrawable);

        if (mCompoundButtonHelper != null) {
            mCompoundButtonHelper.applySupportButtonTint();
        }
    }

    @Override
    public void setButtonDrawable(int resId) {
        // The resource id is resolved to a drawable and passed through the overload above, so the
        // tint is applied again here as well.
        setButtonDrawable(ResourceUtils.getDrawable(getContext(), resId));
    }
}
