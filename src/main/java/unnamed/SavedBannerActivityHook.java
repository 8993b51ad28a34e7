package unnamed;

import android.content.Context;

public final class SavedBannerActivityHook extends BaseAppModule {
    @Override
    public void configure(Context context, ModuleBuilder builder) {
        super.configure(context, builder);
    }
}
