/*
 * Alert dialog built on the appcompat AlertController. Its Builder gathers the title, view, icon,
 * adapter and listeners into the controller's parameter holder, then creates the dialog. The theme
 * comes from either an explicit theme resource id or the context's alertDialogTheme attribute. Key
 * events and title changes go to the controller first and fall back to the base dialog.
 */
package unnamed;

import com.bg.covermaker.R;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertController;

public class AppAlertDialog extends BaseDialog implements DialogInterface {
    public final AlertController controller;
    public AppAlertDialog(@NonNull Context context, @StyleRes int theme) {
        // resolveTheme is static, so it can run inside the super call. The controller is created
        // only afterwards because it needs the window the base dialog sets up.
        super(context, resolveTheme(context, theme));
        controller = new AlertController(getContext(), this, getWindow());
    }
    public static int resolveTheme(@NonNull Context context, @StyleRes int themeId) {
        // The shift keeps the top byte of the id. A themeId of 0 gives 0 there and falls through
        // to the attribute lookup, while any id whose top byte is 1 or more is used as is.
        if ((themeId >>> 24 & 0xff) >= 1) {
            // a value with a package byte is already a theme resource id
            return themeId;
        } else {
            TypedValue outValue = new TypedValue();
            // With resolveRefs true, references are followed, so resourceId ends up as the id of
            // the style the attribute points to.
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
            return outValue.resourceId;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller setup runs only after the base onCreate has finished.
        controller.a();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key reaches the base dialog only when the controller did not consume it.
        return (controller.a(keyCode, event)) || super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return controller.b(keyCode, event) || super.onKeyUp(keyCode, event);
    }
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // The title is set on both the base dialog and the controller, so the two stay in step.
        controller.b(title);
    }
    /**
     * Collects dialog parameters and builds an {@link AppAlertDialog}.
     */
    public static class Builder {
        public final AlertController.a params;
        public final int themeResId;
        public Builder(@NonNull Context context) {
            // Passing 0 through resolveTheme gives the context's alertDialogTheme id, which is
            // then stored as the builder's theme.
            this(context, resolveTheme(context, 0));
        }
        /**
         * @param context the parent context
         * @param themeResId the theme resource id, or 0 to use the
         *                   {@code context}'s resolved alertDialogTheme
         */
        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            // Every view inflated through the builder's context uses the resolved theme, not the
            // raw context's theme.
            params = new AlertController.a(new ContextThemeWrapper(
                    context, resolveTheme(context, themeResId)));
            // The unresolved id is kept; create() hands it to the dialog constructor, which
            // resolves it the same way again.
            this.themeResId = themeResId;
        }
        /**
         * Returns the themed context used by this Builder.
         */
        @NonNull
        public Context getContext() {
            return  params.a;
        }
        public Builder setTitle(@NonNull CharSequence title) {
            params.f = title;
            return this;
        }
        public Builder setView(@Nullable View view) {
            params.z = view;
            params.y = 0;
            params.E = false;
            return this;
        }
        public Builder setIcon(@Nullable Drawable icon) {
            params.d = icon;
            return this;
        }
        public Builder setCustomTitle(@NonNull View customTitleView) {
            params.g = customTitleView;
            return this;
        }
        public Builder setOnKeyListener(@Nullable OnKeyListener onKeyListener) {
            params.u = onKeyListener;
            return this;
        }
        public Builder setAdapter(ListAdapter adapter,
                              final OnClickListener listener) {
            params.w = adapter;
            params.x = listener;
            return this;
        }
        /**
         * Creates an {@link AppAlertDialog} with the arguments supplied to this
         * builder without showing it.
         */
        public AppAlertDialog create() {
            // The dialog is built on the builder's already themed context, so its theme matches
            // the one used while collecting parameters.
            final AppAlertDialog dialog = new AppAlertDialog(
                    params.a, themeResId);
            // The dialog's controller is handed to the parameter holder before any listener or
            // flag is set on the dialog.
            params.a(dialog.controller);
            dialog.setCancelable(params.r);
            // Cancel on outside touch is turned on only for cancelable dialogs; non-cancelable
            // ones keep the base dialog's default.
            if (params.r) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(params.s);
            dialog.setOnDismissListener(params.t);
            // A key listener is set only when one was supplied, so a null never replaces the
            // dialog's existing handling.
            if (params.u != null) {
                dialog.setOnKeyListener(params.u);
            }
            return dialog;
        }
    }
}
