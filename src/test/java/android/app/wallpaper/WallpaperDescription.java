// Stand-in for an Android 16 (SDK 36) class that Robolectric 4.18.1's ShadowWallpaperManager names in
// its method signatures. SDK 35's android-all lacks it, and without it WallpaperManager cannot load
// in a test; nothing here calls it.
package android.app.wallpaper;

/**
 * Needs no members; only the type has to exist when the class is loaded.
 */
public final class WallpaperDescription {
}
