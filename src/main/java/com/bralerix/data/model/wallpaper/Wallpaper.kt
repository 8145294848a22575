package com.bralerix.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One wallpaper of the feed: its grid thumbnail and the full picture in content.
 */
@Keep
data class Wallpaper(val thumbUrl: String, val content: WallpaperContent) : Parcelable {

    /**
     * Must write in the order createFromParcel reads: thumbUrl first, then content's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbUrl)
        content.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        override fun createFromParcel(parcel: Parcel): Wallpaper {
            // !! relies on thumbUrl having been written non-null, as its type requires.
            return Wallpaper(parcel.readString()!!, WallpaperContent.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Wallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
