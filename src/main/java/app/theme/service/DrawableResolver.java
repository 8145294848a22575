/*
 * Finds the drawable id for the keyboard background. It looks up a drawable named "wallpaper" in
 * the theme package and falls back to R.drawable.keyboard_background, caching the id in a static
 * field.
 */
package app.theme.service;

import android.content.res.Resources;

import com.ikeyboard.theme.broken.hearts.gravity.R;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableResolver {
    /**
     * A value of 0 means not yet resolved. Every result stored here is nonzero, so after the first
     * store later calls return it directly and ignore their Resources argument.
     */
    private static int cachedResId;

    /**
     * Resolves the background drawable id of the current theme.
     */
    public static final int getBackgroundResId(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        int resId = cachedResId;

        if (resId != 0) {
            return resId;
        }

        cachedResId = findBackgroundResId(resources);
        return cachedResId;
    }

    private static final int findBackgroundResId(Resources resources) {
        try {
            int resId = resources.getIdentifier("wallpaper", "drawable",
                    "com.ikeyboard.theme.broken.hearts.gravity");

            // getIdentifier returns 0 when no resource has that name, and that case falls through
            // to the bundled background.
            if (resId != 0) {
                return resId;
            }
        } catch (Exception e) {
            // Ignore
        }

        return R.drawable.keyboard_background;
    }
}
