/*
 * Draws a text sticker. A string is laid out with a StaticLayout over a TextPaint and drawn
 * through the sticker's matrix, and a background drawable supplies the size when there is no text.
 * Setters either change the paint (opacity, color, shadow, letter spacing, underline, typeface) or
 * store values such as alignment, spacing and size that only take effect in layout or
 * serialization. resizeText must run after text or style changes, because getWidth, getHeight and
 * draw read the cached layout; until it exists, sizes come from raw glyph measurements plus
 * padding. toStickerData and toStickerDataWithId copy the current state into a TextStickerJson.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.bg.covermaker.R;
import androidx.core.content.ContextCompat;

@SuppressWarnings("ALL")
public class TextStickerDrawable extends Sticker {

    public final Context context;
    public final TextPaint textPaint;
    public final Rect textBounds;
    public final Rect stickerBounds;

    /**
     * Alignment code as given to setTextAlign: 1 start, 2 center, 3 opposite.
     */
    public int textAlign;
    public StaticLayout layout;
    public Drawable drawable;
    /**
     * Both limits are in pixels, converted from scaled pixels in the constructor.
     */
    public float maxTextSize;
    public float minTextSize;
    /**
     * Passed to StaticLayout as the line spacing multiplier (scaleY) and the extra line spacing in
     * pixels (scaleX); both are set by setScaleAndSpacing.
     */
    public float scaleY = 1;
    public float scaleX = 0;
    public int textColor;
    /**
     * Pixels added to the measured width and height only when no layout exists yet.
     */
    public int padding = 10;
    public String text;
    public float lineSpacing = 0;
    public float letterSpacing = 0;
    /**
     * Percentage from 0 to 100; it becomes paint alpha through the factor 2.55.
     */
    public float opacity = 100;
    /**
     * Holds the shadow slider progress, not the pixel blur radius given to the paint.
     */
    public float shadowRadius = 0;
    public float textSize;
    public int shadowColor;
    public boolean enabled = false;
    public String fontName;
    public Layout.Alignment alignment;
    /**
     * Defaults to 2, matching the initial centered alignment.
     */
    public int alignCode = 2;
    public boolean underline = false;
    public Paint paint = new Paint();
    public int textStyle = Typeface.NORMAL;
    public int fontId;

    public TextStickerDrawable(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        // With no drawable given, a transparent background drawable is used, so the size fallbacks
        // in getWidth and getHeight always have a drawable.
        if (drawable == null) {
            this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        }

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // This must come after the drawable is assigned, because text is still null here and both
        // sizes fall back to the drawable's intrinsic size.
        stickerBounds = new Rect(0, 0, getWidth(), getHeight());
        textBounds = new Rect(0, 0, getWidth(), getHeight());
        // With a scaled density of 2.0, these become 12 and 256 pixels.
        minTextSize = toScaledPixels(6f);
        maxTextSize = toScaledPixels(128f);
        alignment = Layout.Alignment.ALIGN_CENTER;
        textPaint.setTextSize(maxTextSize);
        paint.setColor(Color.TRANSPARENT);
    }

    public TextStickerDrawable(Context context) {
        this(context, null);
    }

    public float getOpacity() {
        Log.e("TextSticker", "getOpacity() -> " + opacity);
        return opacity;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public int getTextStyle() {
        return textStyle;
    }

    /**
     * Lowercases everything, then title-cases the first non-whitespace character of each word,
     * e.g. "hELLO  wORLD" becomes "Hello  World". Null input returns null.
     */
    public static String capitalizeWords(String str) {
        if (str == null) return null;

        StringBuilder ret = new StringBuilder(str.toLowerCase());
        int strLen = ret.length();
        boolean capitalizeNext = true;
        for (int i = 0; i < strLen; i++) {
            char ch = ret.charAt(i);
            if (capitalizeNext) {
                if (!Character.isWhitespace(ch)) {
                    ret.setCharAt(i, Character.toTitleCase(ch));
                    capitalizeNext = false;
                }
            } else {
                if (Character.isWhitespace(ch)) {
                    capitalizeNext = true;
                } else {
                    ret.setCharAt(i, Character.toLowerCase(ch));
                }
            }
        }

        return ret.toString();
    }

    /**
     * Builds the full saved state, including id, rotation, spacing and the 3x3 matrix, so the
     * sticker can be recreated for editing.
     */
    public TextStickerJson toStickerDataWithId() {
        TextStickerJson stickerData = new TextStickerJson();
        stickerData.setId(this.getId());
        stickerData.setText(text);
        stickerData.setSize(textSize);

        // Only the RGB bits are kept, so a color of 0x80FF8800 is written as "#FF8800"; alpha
        // travels separately as opacity.
        stickerData.setColor(String.format("#%06X", (0xFFFFFF & this.getTextPaint().getColor())));
        stickerData.setTextAlign(getAlignment());
        stickerData.setFontName(getFontName());
        stickerData.setTextAlign(getAlignment());
        // The percentage is truncated, so 99.9 becomes 99.
        int op = (int) getOpacity();
        stickerData.setOpacity(op);

        double angle = getRotation();
        // A NaN rotation is stored as 0 so the JSON holds a number.
        stickerData.setAngle(Double.isNaN(angle) ? 0 : angle);
        stickerData.setShadowColor(String.format("#%06X", (0xFFFFFF & this.getShadowColor())));
        double shadowRadius = getShadowRadius();
        stickerData.setShadowRadius(Double.isNaN(shadowRadius) ? 0 : shadowRadius);
        // Distance and radius both receive the stored slider progress; setShadow derives the
        // actual offsets from it.
        stickerData.setShadowDistance(this.getShadowRadius());
        stickerData.setShadowColor(String.format("#%06X", (0xFFFFFF & this.getShadowColor())));
        stickerData.setLine_spacing(this.getLineSpacing());
        stickerData.setLatter_spacing(this.getLetterSpacing());

        stickerData.setUnderline(this.getUnderline());
        stickerData.setTextStyle(this.getTextStyle());
        stickerData.setReEdited(true);

        // Matrix.getValues fills nine values in row-major order, capturing position, scale and
        // rotation together.
        float[] f = new float[9];
        this.getMatrix().getValues(f);
        stickerData.setValues(f);

        return stickerData;
    }

    public String getFontName() {
        return fontName;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public int getAlignment() {
        Log.e("TextSticker", "getAlignment() -> " + textAlign);
        return textAlign;
    }

    /**
     * Rebuilds the cached StaticLayout from the current text and paint. The text bounds only serve
     * as a guard: nothing is built for null or empty text, empty bounds, or a non-positive maximum
     * size.
     */
    public TextStickerDrawable resizeText() {
        Rect rect = textBounds;

        int width = rect.width();
        int height = rect.height();
        final int availableWidth = width;
        final int availableHeight = height;
        Log.i("TextSticker", "resizeText() -> " + width + "*" + height);
        CharSequence text = this.getTypeName();

        if (text == null || text.length() <= 0 || availableHeight <= 0 || availableWidth <= 0 || maxTextSize <= 0.0f) {
            return this;
        }
        Log.i("TextSticker", "textRect: " + textBounds.toString());
        // The old layout is cleared first so that getWidth, which supplies the layout width,
        // measures the summed glyph widths plus padding rather than the old layout's widest line.
        layout = null;
        // Wrapping at the summed glyph width keeps the text on one line unless it contains line
        // breaks; includepad is true, so font padding is added to the layout height.
        layout = new StaticLayout(getTypeName(), textPaint, getWidth(), alignment, scaleY, scaleX, true);
        int trySize = layout.getLineCount();
        Log.e("TextSticker", "Line Count: " + trySize);
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public Sticker setResource(int i) {
        // The integer is treated as an opacity percentage.
        applyOpacity(i);
        return this;
    }

    public TextStickerDrawable setLetterSpacing(float letterSpacing) {
        float c = 0.02F;
        // The paint takes letter spacing in ems, so a value of 10 becomes 0.2 em; the raw value is
        // stored for serialization.
        textPaint.setLetterSpacing(c * letterSpacing);
        this.letterSpacing = letterSpacing;
        return this;
    }

    public void setTextAlign(int textAlign) {
        Log.i("TextSticker", "setTextAlign() -> " + textAlign);
        try {
            this.textAlign = textAlign;
            // Starts from start alignment, so code 1 and any unknown code lay out left-aligned,
            // while the code is still stored unchanged.
            alignment = Layout.Alignment.ALIGN_NORMAL;
            alignCode = textAlign;
            switch (textAlign) {
                case 1:
                    break;
                case 2:
                    alignment = Layout.Alignment.ALIGN_CENTER;
                    break;
                case 3:
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public TextStickerDrawable setUnderline(boolean underLine) {
        textPaint.setUnderlineText(underLine);
        this.underline = underLine;
        return this;
    }

    public TextStickerDrawable setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are measured again; with no text they take the new drawable's intrinsic size.
        stickerBounds.set(0, 0, getWidth(), getHeight());
        textBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    @Override
    public Sticker withDrawable(Drawable drawable1, float defaultWidth, float defaultHeight) {

        // The default sizes are ignored, and the bounds keep their previous values.
        this.drawable = drawable1;
        return this;
    }

    public TextStickerDrawable applyOpacity(int progress) {
        Log.i("TextSticker", "******setAlpha() ->" + progress);
        this.opacity = (int) progress;
        double c = 2.55;
        // Maps the percentage onto 0 to 255, e.g. 50 gives round(127.5) = 128.
        textPaint.setAlpha((int) Math.round(c * progress));
        return this;
    }

    public TextStickerDrawable setFont(int fontId, String fontName, Typeface typeface) {
        Log.i("TextSticker", "setTypeface()");
        textPaint.setTypeface(typeface);
        this.fontId = fontId;
        this.fontName = fontName;
        return this;
    }

    public TextStickerDrawable setFontByName(String fontName, Typeface typeface) {
        Log.i("TextSticker", "setTypeface()");
        // Unlike setFont, the stored font id keeps its previous value.
        textPaint.setTypeface(typeface);
        this.fontName = fontName;
        return this;
    }

    public TextStickerDrawable setShadow(float shadowProgress, int color) {
        int progress = 10;
        float c1 = 0.01F;
        // Progress is scaled to a fraction, e.g. 40 gives 0.4, a blur radius of 4 and offsets of 2
        // pixels in x and y. Progress 0 gives radius 0, which removes the paint's shadow layer.
        float radi = c1 * shadowProgress;
        float radius = progress * radi;
        try {
            Log.e("TextSticker", "raddi: " + radius);
            float scale = 5;
            textPaint.setShadowLayer(radius, radi * scale, radi * scale, color);
            shadowRadius = shadowProgress;
            shadowColor = color;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }

    public TextStickerDrawable setScaleAndSpacing(float lineSpacingProgress, float scale) {
        scaleY = (scale);
        // The extra spacing is one pixel more than the progress, e.g. progress 4 adds 5 pixels; it
        // applies from the next resizeText.
        scaleX = (1.0f + 1.0f * lineSpacingProgress);
        lineSpacing = lineSpacingProgress;
        return this;
    }

    public TextStickerDrawable setTextColor(int textColor) {
        Log.i("TextSticker", "setTextColor()");
        // Clearing the shader lets the plain color show instead of any gradient set earlier.
        textPaint.setShader(null);
        textPaint.setColor(textColor);
        double c = 2.55;
        // setColor also sets alpha from the color, so the opacity-based alpha is reapplied
        // afterwards; at opacity 100 this gives 255.
        textPaint.setAlpha((int) Math.round(c * opacity));
        this.textColor = textColor;
        return this;
    }

    public void setTextSize(float textSizeProgress) {
        // Only stored for serialization; the paint's text size is not changed here.
        this.textSize = textSizeProgress;
    }

    public void setTextStyle(int textStyle) {
        // Codes 0 to 3 map to the matching Typeface style; any other code keeps the previous
        // style. The style is only stored, not applied to the paint.
        switch (textStyle) {
            case 0:
                this.textStyle = Typeface.NORMAL;
                break;
            case 1:
                this.textStyle = Typeface.BOLD;
                break;
            case 2:
                this.textStyle = Typeface.ITALIC;
                break;
            case 3:
                this.textStyle = Typeface.BOLD_ITALIC;
        }
    }

    /**
     * @param layout layout whose lines are measured
     * @return width of the longest line
     */
    public final float maxLineWidth(StaticLayout layout) {
        // Returns 0 for a layout with no lines.
        int i = 0;
        float max = 0;

        while (i < layout.getLineCount()) {
            Log.i("TextSticker", "Line width of " + i + " is " + layout.getLineWidth(i));
            if (layout.getLineWidth(i) > max) {
                max = layout.getLineWidth(i);
            }
            i++;
        }

        return max;
    }

    @Override
    public String getTypeName() {
        return text;
    }

    public TextStickerDrawable setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Converts scaled pixels to pixels using the display's scaledDensity, which includes the
     * user's font scale.
     */
    public final float toScaledPixels(float f) {
        return f * this.context.getResources().getDisplayMetrics().scaledDensity;
    }

    public Boolean getUnderline() {
        return underline;
    }

    @Override
    public int getWidth() {

        Rect bounds = new Rect();
        float[] widths;
        int textLenght;
        int size = 0;

        // Three cases in order: the widest line of the cached layout, the summed glyph widths plus
        // padding, or the drawable's intrinsic width when the text is null or empty.
        if (text != null) {
            if (text.length() > 0) {
                textLenght = text.length();
                widths = new float[textLenght];
                // count is the number of width entries filled, which bounds the summing loop
                // below.
                int count = textPaint.getTextWidths(text, 0, textLenght, widths);

                Log.i("TextSticker", "Text Lenght ->" + textLenght);
                // The glyph bounds and measureText are only logged here; they do not feed into the
                // result.
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                int width = bounds.width();
                int height = bounds.height();
                Log.i("TextSticker", "textPaint bounds getWidth() ->" + width + "*" + height);
                Log.i("TextSticker", "measureText ->" + textPaint.measureText(text));

                if (layout != null) {
                    float maxWidth = maxLineWidth(layout);
                    // The width is rounded up so the widest line is not clipped.
                    size = (int) Math.ceil(maxWidth);
                    Log.i("TextSticker", "staticLayout WW ->" + layout.getWidth() + "*" + layout.getHeight() + "\n maxWidth: " + maxWidth);
                    return size;
                } else {
                    Log.e("TextSticker", " staticLayout getting Null ");
                }


                // Each glyph width is rounded after adding 0.5, e.g. widths 10.2 and 7.6 give 11 +
                // 8 = 19, then 29 with padding.
                for (int i1 = 0; i1 < count; i1++) {
                    size += Math.round(widths[i1] + 0.5f);
                }
                return size + padding;
            }
        }

        Log.i("TextSticker", "getWidth() ->" + this.drawable.getIntrinsicWidth());
        // With no text, the sticker takes the drawable's intrinsic size.
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        Rect bounds = new Rect();
        int size = 0;

        if (text != null) {
            if (text.length() > 0) {
                // Without a layout, the height is the tight glyph bounds height plus padding,
                // which ignores line spacing.
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                int width = bounds.width();
                int height = bounds.height();

                Log.i("TextSticker", "textPaint bounds getHeight() ->" + width + "*" + height);

                if (layout != null) {
                    // Once a layout exists, its full height (including spacing and font padding)
                    // is returned without padding.
                    size = (int) (layout.getHeight());
                    Log.i("TextSticker", "staticLayout HH ->" + layout.getWidth() + "*" + layout.getHeight());
                    return size;
                }

                size = height;
                return size + padding;
            }
        }

        Log.i("TextSticker", "getHeight() ->" + this.drawable.getIntrinsicHeight());

        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {

        // Saving and then restoring in finally undoes the matrix and translation even when drawing
        // fails.
        int saveCount = canvas.save();
        try {
            Matrix s = getMatrix();
            canvas.concat(s);
            // Shifts the text by the left edge of the text bounds and up by 5 pixels within the
            // sticker's frame.
            canvas.translate(textBounds.left, -5);
            layout.draw(canvas);
        } catch (Throwable e) {
            Log.e("TextSticker", "StaticLayout.draw(android.graphics.Canvas)' on a null object reference");
            e.printStackTrace();
        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // The drawable reference is dropped after the base release runs.
        if (drawable != null) {
            drawable = null;
        }
    }

    /**
     * Builds a reduced record using the given string as the text. It carries no id, rotation,
     * spacing, matrix or re-edit flag.
     */
    public TextStickerJson toStickerData(String type) {

        TextStickerJson stickerData = new TextStickerJson();
        stickerData.setText(type);
        stickerData.setSize(textSize);
        stickerData.setColor(String.format("#%06X", (0xFFFFFF & this.getTextPaint().getColor())));
        stickerData.setTextAlign(getAlignment());
        stickerData.setFontName(getFontName());
        int op = (int) getOpacity();
        stickerData.setOpacity(op);
        stickerData.setShadowColor(String.format("#%06X", (0xFFFFFF & this.getShadowColor())));
        double shadowRadius = getShadowRadius();
        stickerData.setShadowRadius(Double.isNaN(shadowRadius) ? 0 : shadowRadius);
        stickerData.setShadowDistance(this.getShadowRadius());

        stickerData.setUnderline(this.getUnderline());
        stickerData.setTextStyle(this.getTextStyle());
        stickerData.setShadowColor(String.format("#%06X", (0xFFFFFF & this.getShadowColor())));

        return stickerData;
    }
}
