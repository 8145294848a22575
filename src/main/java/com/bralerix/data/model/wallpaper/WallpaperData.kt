package com.bralerix.data.model.wallpaper

import androidx.annotation.Keep

/**
 * One page of the wallpaper feed. offset is where the next page starts, -1 after the last page.
 */
@Keep
data class WallpaperData(val offset: Int, val title: String?, val sections: List<WallpaperSection>?)
