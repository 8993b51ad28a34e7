// Stand-in for AdMob's NativeAd: only its Image asset type (a drawable) is used by the app.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
