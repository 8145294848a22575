package item

import app.ads2.ViewAd
import com.bralerix.data.model.wallpaper.Wallpaper

/**
 * The rows of the wallpaper feed: the built-in wallpaper header, page titles, wallpapers, the
 * loading row, native ads and the placeholders that keep an ad's slot until one is ready.
 */
sealed class FeedItem

object HeaderItem : FeedItem()

class TitleItem(val title: String) : FeedItem()

class WallpaperItem(val wallpaper: Wallpaper) : FeedItem()

object LoadingItem : FeedItem()

class NativeAdItem(val ad: ViewAd) : FeedItem()

object AdPlaceholderItem : FeedItem()
