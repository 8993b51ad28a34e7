/*
 * Glide app module whose applyOptions only calls the superclass, so it adds no builder options of
 * its own.
 */
package unnamed;

import android.content.Context;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public final class SavedBannerActivityHook extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }
}
