package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DesignPreviewLoadListener implements ImageRequestListener<Drawable> {
    public final MyDesignImageAdapter owner;
    public final MyDesignImageAdapter.DesignViewHolder holder;

    public DesignPreviewLoadListener(MyDesignImageAdapter owner, MyDesignImageAdapter.DesignViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) {
        MyDesignImageAdapter.DesignViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        MyDesignImageAdapter.DesignViewHolder.getPreviewNotGenerateLayout(holder).setVisibility(View.VISIBLE);
        MyDesignImageAdapter.DesignViewHolder.getPreviewFailedIcon(holder).setVisibility(View.VISIBLE);
        MyDesignImageAdapter.DesignViewHolder.getPreviewFailedText(holder).setVisibility(View.VISIBLE);

        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        MyDesignImageAdapter.DesignViewHolder.getProgressBar(holder).setVisibility(View.GONE);
        return false;
    }
}
