// Host fix, not app code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
// which SDK 35 lacks; without it WallpaperManager fails with NoClassDefFoundError.
package android.app.wallpaper;

public final class WallpaperDescription {
    /**
     * The private constructor means nothing can make an instance; only the class needs to exist.
     */
    private WallpaperDescription() {}
}
