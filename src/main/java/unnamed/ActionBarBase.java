/*
 * Abstract base for action bar implementations. Subclasses must supply the title and subtitle, the
 * visibility toggles, a themed context, the height, the showing state, menu invalidation and key
 * shortcut handling. The optional hooks default to doing nothing, returning false or returning
 * null. Nested types add a tab contract, a menu visibility listener and margin layout params that
 * carry a gravity value.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import com.bg.covermaker.R;

public abstract class ActionBarBase {

    public abstract void setTitle(CharSequence title);
    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setHomeAsUpEnabled(boolean show);

    public abstract void setShowTitleEnabled(boolean show);
    public abstract void setBackgroundVisible(boolean visible);
    public abstract void setHasEmbeddedTabs(boolean hasTabs);
    public abstract void setIconVisible(boolean visible);
    public abstract void setElevation(boolean show);
    /**
     * Subclasses that cannot detect truncation inherit false, so callers cannot tell "not
     * truncated" from "unknown".
     */
    public boolean isTitleTruncated() {return false;}

    public abstract Context getThemedContext();
    public abstract int getHeight();
    public abstract boolean isShowing();

    public void onConfigurationChanged(Configuration newConfig) {}
    public void onDestroy() {}

    /**
     * The default returns null, so callers must cope with no action mode when a subclass does not
     * override this.
     */
    public ActionModeCompat startActionMode(ActionModeCompat.ActionModeCallback callback) { return null; }
    public abstract void invalidateMenu();
    public boolean collapseActionView() { return false; }
    public boolean isOverflowMenuShowing() { return false;}

    /**
     * Returning false reports the key event as not consumed, leaving it to the caller's normal
     * handling.
     */
    public boolean onMenuKeyEvent(KeyEvent event) { return false;}
    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    @Deprecated
    public abstract static class ActionBarTab {
        public abstract Drawable getIcon();
        public abstract CharSequence getTitle();
        public abstract CharSequence getSubtitle();
        public abstract View getCustomView();
        public abstract void select();
    }


    public interface OnMenuVisibilityListener {

        void onMenuVisibilityChanged(boolean isVisible);
    }


    public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = Gravity.NO_GRAVITY;
        /**
         * Reads android:layout_gravity through the ActionBarLayout styleable and falls back to
         * NO_GRAVITY when the attribute is absent. The TypedArray is recycled afterwards.
         */
        public ActionBarLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            this.gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity,
                    Gravity.NO_GRAVITY);
            a.recycle();
        }

        /**
         * Params built in code default to vertically centered at the start edge, not to
         * NO_GRAVITY.
         */
        public ActionBarLayoutParams(int width, int height) {
            super(width, height);
            this.gravity = Gravity.CENTER_VERTICAL|Gravity.START;
        }

        public ActionBarLayoutParams(ActionBarLayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        /**
         * Plain LayoutParams carry no gravity, so the field initializer leaves NO_GRAVITY here.
         */
        public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
