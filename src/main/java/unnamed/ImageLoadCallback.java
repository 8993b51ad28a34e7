package unnamed;

import android.graphics.drawable.Drawable;

public class ImageLoadCallback implements ImageRequestListener<Drawable> {
        public final PremiumFragment.PremiumCardAdapter adapter;

        public ImageLoadCallback(PremiumFragment.PremiumCardAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onLoadFailed(LoadException e, Object model,
                                    ImageTarget2<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model,
                                       ImageTarget2<Drawable> target,
                                       DataSource dataSource, boolean
                                               isFirstResource) {
            return false;
        }
    }
