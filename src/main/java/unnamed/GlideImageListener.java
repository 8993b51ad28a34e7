package unnamed;

import android.graphics.drawable.Drawable;

public class GlideImageListener implements ImageRequestListener<Drawable> {
    
    public final AdsCacheDao host;
    
    public GlideImageListener(AdsCacheDao host) {
        this.host = host;
    }
    
    @Override
    public boolean onLoadFailed(LoadException e, Object model, ImageTarget2<Drawable> target, boolean isFirstResource) { 
        return false; 
    }
    
    @Override
    public boolean onResourceReady(Drawable resource, Object model, ImageTarget2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
