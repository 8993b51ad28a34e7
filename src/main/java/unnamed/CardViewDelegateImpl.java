/*
 * Lets card background and shadow code act on a CardView. It remembers the last background it set
 * and forwards padding and minimum-size requests through CardView's static accessors.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.cardview.widget.CardView;

public class CardViewDelegateImpl implements CardViewDelegate
{
    public final CardView cardView;
    /**
     * Cache of the drawable given to setCardBackground; getCardBackground returns this reference,
     * which is null until the first set.
     */
    public Drawable cardBackground;

    public CardViewDelegateImpl(CardView cardView)
    {
        this.cardView = cardView;
    }

    @Override
    public void setCardBackground(Drawable background)
    {
        this.cardBackground = background;
        this.cardView.setBackgroundDrawable(background);
    }

    @Override
    public boolean getUseCompatPadding()
    {
        return this.cardView.getUseCompatPadding();
    }

    @Override
    public Drawable getCardBackground()
    {
        return this.cardBackground;
    }

    @Override
    public View getCardView()
    {
        return this.cardView;
    }

    /**
     * Records the shadow insets in mShadowBounds, then applies padding equal to the shadow plus
     * the content padding on each side, e.g. shadow left 4 and content left 8 give a left padding
     * of 12.
     */
    @Override
    public void setShadowPadding(int left, int top, int right, int bottom)
    {
        this.cardView.mShadowBounds.set(left, top, right, bottom);
        CardView cardView = this.cardView;
        // CardView's accessor for the superclass padding setter
        CardView.access$001(cardView, left + cardView.mContentPadding.left, top + cardView.mContentPadding.top, right + cardView.mContentPadding.right, bottom + cardView.mContentPadding.bottom);
    }

    @Override
    public boolean getPreventCornerOverlap()
    {
        return this.cardView.getPreventCornerOverlap();
    }

    /**
     * The internal minimum is applied only when it exceeds the user's own minimum; e.g. with a
     * user minimum width of 100, a request of 80 is ignored and a request of 120 is applied.
     */
    @Override
    public void setMinWidthHeightInternal(int minWidth, int minHeight)
    {
        CardView cardView = this.cardView;
        if (minWidth > cardView.mUserSetMinWidth)
        {
            CardView.access$101(cardView, minWidth);
        }
        CardView cardView2 = this.cardView;
        if (minHeight > cardView2.mUserSetMinHeight)
        {
            CardView.access$201(cardView2, minHeight);
        }
    }
}
