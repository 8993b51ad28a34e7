/*
 * Click handler for one shape item in ShapeAdapter2's list. If isFree is not 1 and ads are
 * disabled, it opens the repository's sign-up screen. Otherwise it opens the shape editor with the
 * item's original image, the full list and this position. Nothing happens when the adapter has no
 * callback.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import unnamed.ShapeModel.ImageItem;

public class StickerClickListener implements View.OnClickListener {

    public final ShapeAdapter2 fragment;
    public final ImageItem item;
    public final int position;

    public StickerClickListener(ShapeAdapter2 fragment, ImageItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (ShapeAdapter2.getCallback(this.fragment) != null) {
            // isFree is unboxed here, so it must not be null.
            if (this.item.getIsFree().intValue() != 1 && !AdsManager.getInstance().isEnabled()) {
                if (ShapeAdapter2.getRepository(this.fragment) != null) {
                    Log.i(ShapeAdapter2.getTag(), "onClick: goto purchase screen");
                    ShapeAdapter2.getRepository(this.fragment).showSignUpScreen();
                }
            } else {
                ShapeAdapter2.getCallback(this.fragment).openShapeMain(this.item.getOriginalImg(), ShapeAdapter2.getItems(this.fragment), this.position);
            }
        }
    }

}
