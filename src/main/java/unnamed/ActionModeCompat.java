/*
 * Abstract action-mode contract: subclasses supply the title, subtitle, custom view, menu and
 * lifecycle methods, and the nested callback gets create, prepare, item-click and destroy events
 * with the mode passed back in. The base class holds only two plain fields, an arbitrary tag and a
 * title-optional hint. Their getters and setters neither check nor notify.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeCompat {

    /**
     * Every method takes the mode itself, so one callback object can serve several modes; nothing
     * in this class reads the boolean results.
     */
    public interface ActionModeCallback {

        public boolean onCreateActionMode(ActionModeCompat mode, Menu menu);

        public boolean onPrepareActionMode(ActionModeCompat mode, Menu menu);

        public boolean onActionItemClicked(ActionModeCompat mode, MenuItem item);

        public void onDestroyActionMode(ActionModeCompat mode);
    }

    public Object tag;
    public boolean titleOptionalHint;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public boolean getTitleOptionalHint() {
        return titleOptionalHint;
    }

    public void setTitleOptionalHint(boolean titleOptionalHint) {
        this.titleOptionalHint = titleOptionalHint;
    }

    public abstract void finish();

    public abstract void setTitle(int resId);

    public abstract void setCustomView(View view);

    public abstract void setTitle(CharSequence title);

    public abstract View getCustomView();

    public abstract void setSubtitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract void invalidate();

    /**
     * Abstract and not tied to titleOptionalHint; a subclass decides whether the stored hint feeds
     * into it.
     */
    public abstract boolean isTitleOptional();
}
