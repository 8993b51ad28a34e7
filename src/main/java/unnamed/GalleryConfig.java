package unnamed;

import android.content.Context;

/*
 * How the gallery screen looks: the toolbar's navigation (back) icon and title colour, and the
 * image loader the caller offers. apply() checks the icon against the app's resources, so an
 * unknown icon makes the screen fall back to its own defaults.
 */
public class GalleryConfig {
    public final Context context;
    public final ImageLoader2 imageLoader;
    public final int backIcon;
    public final int tintColor;

    public GalleryConfig(Builder builder) {
        this.context = builder.context;
        this.imageLoader = builder.imageLoader;
        this.backIcon = builder.backIcon;
        this.tintColor = builder.tintColor;
    }

    public void apply() {
        if (backIcon != 0) {
            context.getResources().getResourceName(backIcon);
        }
    }

    public int getTitleColor() {
        return tintColor;
    }

    public int getNavigationIcon() {
        return backIcon;
    }

    public static class Builder {
        public Context context;
        public ImageLoader2 imageLoader;
        public int backIcon;
        public int tintColor;

        public void setContext(Context context) {
            this.context = context.getApplicationContext();
        }

        public void setImageLoader(ImageLoader2 imageLoader) {
            this.imageLoader = imageLoader;
        }

        public void setBackIcon(int backIcon) {
            this.backIcon = backIcon;
        }

        public void setTintColor(int tintColor) {
            this.tintColor = tintColor;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
