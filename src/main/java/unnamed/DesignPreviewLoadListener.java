/*
 * Glide callback for one design preview row. On success it hides the row's progress bar; on
 * failure it also reveals the preview-not-generated layout with its icon and text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class DesignPreviewLoadListener implements RequestListener<Drawable> {
    public final MyDesignImageAdapter owner;
    public final MyDesignImageAdapter.DesignViewHolder holder;

    public DesignPreviewLoadListener(MyDesignImageAdapter owner, MyDesignImageAdapter.DesignViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        MyDesignImageAdapter.DesignViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        MyDesignImageAdapter.DesignViewHolder.getPreviewNotGenerateLayout(holder).setVisibility(View.VISIBLE);
        MyDesignImageAdapter.DesignViewHolder.getPreviewFailedIcon(holder).setVisibility(View.VISIBLE);
        MyDesignImageAdapter.DesignViewHolder.getPreviewFailedText(holder).setVisibility(View.VISIBLE);

        // Returning false lets Glide go on with its usual failure handling for the target after
        // these views change.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        MyDesignImageAdapter.DesignViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        // Returning false lets Glide still hand the drawable to the target, so the preview is
        // displayed.
        return false;
    }
}
