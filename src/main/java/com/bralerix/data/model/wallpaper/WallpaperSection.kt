package com.bralerix.data.model.wallpaper

import androidx.annotation.Keep

/**
 * items is non-null; an empty section holds an empty list.
 */
@Keep
data class WallpaperSection(val items: List<Wallpaper>)
