/*
 * A Builder collects texts, colour resource ids, the star threshold, the store URL and listeners,
 * and build hands the builder itself to a new dialog. onCreate reads the texts and colours once,
 * while the click and rating callbacks read the listeners from the builder when they fire. One
 * layout holds both the rating part and the feedback part. showFeedbackForm switches from the
 * first to the second, with no way back.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.bg.covermaker.R;

/**
 * The app's rating dialog (Settings, the home and the share screen): an icon, a title, a star bar
 * and two buttons. A rating at or above the threshold goes to the store: the RatingListener when
 * one is set, else the dialog opens the play store URL and closes. A lower rating turns the dialog
 * into the feedback form, whose text goes to the FeedbackListener. The positive button calls the
 * "later" listener and the negative one the dismiss listener; without them the dialog just closes.
 */
public class ConfirmDialog extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    /**
     * Held by reference, so listeners set on the builder after build still reach this dialog's
     * callbacks.
     */
    public final Builder builder;
    public LinearLayout layRatingPart, layFeedbackPart;
    public ImageView ratingIcon;
    public TextView ratingTitle, btnRatingPositive, btnRatingNegative;
    public RatingBar ratingBar;
    public TextView feedbackTitle, btnFeedbackSubmit, btnFeedbackCancel;
    public EditText feedbackText;

    /**
     * Views are not built here; onCreate builds them when the dialog is first created.
     */
    public ConfirmDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added, so it comes before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating);

        layRatingPart = findViewById(R.id.layRatingPart);
        layFeedbackPart = findViewById(R.id.layFeedbackPart);
        ratingIcon = findViewById(R.id.ratingIcon);
        ratingTitle = findViewById(R.id.ratingTitle);
        ratingBar = findViewById(R.id.ratingBar);
        btnRatingPositive = findViewById(R.id.btnRatingPositive);
        btnRatingNegative = findViewById(R.id.btnRatingNegative);
        feedbackTitle = findViewById(R.id.feedbackTitle);
        feedbackText = findViewById(R.id.feedbackText);
        btnFeedbackSubmit = findViewById(R.id.btnFeedbackSubmit);
        btnFeedbackCancel = findViewById(R.id.btnFeedbackCancel);

        Context context = getContext();
        // Without an icon, the layout's own image stays.
        if (builder.icon != null) {
            ratingIcon.setImageDrawable(builder.icon);
        }
        // Texts are set as stored, with no check for null.
        ratingTitle.setText(builder.title);
        btnRatingPositive.setText(builder.positiveButtonText);
        btnRatingNegative.setText(builder.negativeButtonText);
        feedbackTitle.setText(builder.formTitle);
        feedbackText.setHint(builder.formHint);
        btnFeedbackSubmit.setText(builder.formSubmitText);
        btnFeedbackCancel.setText(builder.formCancelText);

        // Colour fields hold resource ids, resolved with ContextCompat.getColor. 0 means unset and
        // keeps the layout's colour, since 0 is never a valid resource id.
        if (builder.titleTextColor != 0) {
            ratingTitle.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
            feedbackTitle.setTextColor(ContextCompat.getColor(context, builder.titleTextColor));
        }
        if (builder.positiveButtonTextColor != 0) {
            btnRatingPositive.setTextColor(ContextCompat.getColor(context, builder.positiveButtonTextColor));
        }
        if (builder.negativeButtonTextColor != 0) {
            btnRatingNegative.setTextColor(ContextCompat.getColor(context, builder.negativeButtonTextColor));
        }
        if (builder.formButtonTextColor != 0) {
            btnFeedbackSubmit.setTextColor(ContextCompat.getColor(context, builder.formButtonTextColor));
            btnFeedbackCancel.setTextColor(ContextCompat.getColor(context, builder.formButtonTextColor));
        }
        if (builder.feedbackTextColor != 0) {
            feedbackText.setTextColor(ContextCompat.getColor(context, builder.feedbackTextColor));
        }
        if (builder.ratingBarColor != 0) {
            // Tints the filled stars through the progress tint.
            ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, builder.ratingBarColor)));
        }

        // Listeners are attached last, once every view has been found.
        ratingBar.setOnRatingBarChangeListener(this);
        btnRatingPositive.setOnClickListener(this);
        btnRatingNegative.setOnClickListener(this);
        btnFeedbackSubmit.setOnClickListener(this);
        btnFeedbackCancel.setOnClickListener(this);
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // With the default threshold of 4.0, a rating of 4 clears it and 3.5 does not. The change
        // callback hears every change in either branch, user-made or not, before the dialog
        // reacts.
        boolean thresholdCleared = rating >= builder.threshold;
        if (builder.ratingChangeCallback != null) {
            builder.ratingChangeCallback.onRatingChanged(rating, thresholdCleared);
        }
        if (thresholdCleared) {
            if (builder.ratingListener != null) {
                // A RatingListener replaces the default: the dialog stays open, and the listener
                // gets the dialog so it can dismiss it or keep it.
                builder.ratingListener.onShareConfirmed(this, rating, thresholdCleared);
            } else {
                // The dialog is dismissed even when the store could not be opened.
                openPlayStore();
                dismiss();
            }
        } else {
            // A low rating swaps the stars for the feedback form.
            showFeedbackForm();
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves all four buttons, told apart by view id.
        int id = view.getId();
        if (id == R.id.btnRatingPositive) {
            if (builder.ratingLaterListener != null) {
                builder.ratingLaterListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (id == R.id.btnRatingNegative) {
            if (builder.dismissListener != null) {
                builder.dismissListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (id == R.id.btnFeedbackSubmit) {
            // Trimmed text that is empty leaves the dialog open and calls nothing. Otherwise the
            // feedback listener, if set, gets the text and the dialog closes.
            String text = feedbackText.getText().toString().trim();
            if (text.length() > 0) {
                if (builder.feedbackListener != null) {
                    builder.feedbackListener.onFeedbackText(text);
                }
                dismiss();
            }
        } else if (id == R.id.btnFeedbackCancel) {
            // Cancel in the form closes the dialog without telling any listener.
            dismiss();
        }
    }

    public final void showFeedbackForm() {
        // Hides the rating part and shows the form in its place; nothing here shows the rating
        // part again.
        layRatingPart.setVisibility(View.GONE);
        layFeedbackPart.setVisibility(View.VISIBLE);
    }

    public final void openPlayStore() {
        // No URL means no intent is started, and onRatingChanged still dismisses afterwards.
        if (builder.playStoreUrl == null) {
            return;
        }
        try {
            // An ActivityNotFoundException, thrown when no app can view the URI, is caught and
            // printed, so the rating flow goes on.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playStoreUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter stores its value and returns this for chaining; every dialog built from one
     * builder shares its fields.
     */
    public static class Builder {

        /**
         * Gets the dialog, so the handler decides whether to close it.
         */
        public interface ConfirmDialogListener {
            void onClick(ConfirmDialog dialog);
        }

        public interface RatingChangeCallback {
            void onRatingChanged(float rating, boolean thresholdCleared);
        }

        public interface FeedbackListener {
            void onFeedbackText(String text);
        }

        public interface RatingListener {
            void onShareConfirmed(ConfirmDialog dialog, float rating, boolean thresholdCleared);
        }

        /**
         * Used only by build, to create the dialog.
         */
        public final Context context;
        public Drawable icon;
        /**
         * Compared with >= against the star rating, so the default 4.0 sends four stars and up to
         * the store branch.
         */
        public float threshold = 4.0f;
        public String title, positiveButtonText, negativeButtonText;
        public String formTitle, formHint, formSubmitText, formCancelText;
        public String playStoreUrl;
        /**
         * Colour resource ids, not colour values; 0 leaves the layout's colour.
         */
        public int titleTextColor, positiveButtonTextColor, negativeButtonTextColor;
        public int ratingBarColor, feedbackTextColor, formButtonTextColor;
        /**
         * ratingLaterListener answers the positive button and dismissListener the negative one.
         */
        public ConfirmDialogListener ratingLaterListener, dismissListener;
        /**
         * Hears every rating change, with whether it cleared the threshold.
         */
        public RatingChangeCallback ratingChangeCallback;
        public FeedbackListener feedbackListener;
        public RatingListener ratingListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setThreshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder setPositiveButtonText(String text) {
            this.positiveButtonText = text;
            return this;
        }

        public Builder setNegativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        public Builder setPositiveButtonTextColor(int colorRes) {
            this.positiveButtonTextColor = colorRes;
            return this;
        }

        public Builder setNegativeButtonTextColor(int colorRes) {
            this.negativeButtonTextColor = colorRes;
            return this;
        }

        public Builder setRatingBarColor(int colorRes) {
            this.ratingBarColor = colorRes;
            return this;
        }

        public Builder setFeedbackTextColor(int colorRes) {
            this.feedbackTextColor = colorRes;
            return this;
        }

        public Builder setFormTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder setFormHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder setFormSubmitText(String text) {
            this.formSubmitText = text;
            return this;
        }

        public Builder setFormCancelText(String text) {
            this.formCancelText = text;
            return this;
        }

        public Builder setFormButtonTextColor(int colorRes) {
            this.formButtonTextColor = colorRes;
            return this;
        }

        public Builder setPlayStoreUrl(String url) {
            this.playStoreUrl = url;
            return this;
        }

        public Builder setRatingLaterListener(ConfirmDialogListener listener) {
            this.ratingLaterListener = listener;
            return this;
        }

        public Builder setDismissListener(ConfirmDialogListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setRatingChangeListener(RatingChangeCallback callback) {
            this.ratingChangeCallback = callback;
            return this;
        }

        /**
         * Sets the FeedbackListener, which is called with the form's text on a non-blank submit.
         */
        public Builder setRatingCancelListener(FeedbackListener listener) {
            this.feedbackListener = listener;
            return this;
        }

        /**
         * A set RatingListener takes over the store branch of onRatingChanged, so the default
         * store opening and dismissal no longer run.
         */
        public Builder setRatingListener(RatingListener listener) {
            this.ratingListener = listener;
            return this;
        }

        /**
         * The new dialog keeps this builder, not a copy.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(context, this);
        }
    }
}
