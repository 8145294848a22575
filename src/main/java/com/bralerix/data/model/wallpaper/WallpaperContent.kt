/*
 * Holds one wallpaper image URL and makes it Parcelable by writing and reading that single string;
 * @Keep retains the class when code is shrunk.
 */
package com.bralerix.data.model.wallpaper

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WallpaperContent(val imageUrl: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperContent> {
        override fun createFromParcel(parcel: Parcel): WallpaperContent {
            // Reads the string that writeToParcel wrote, and the !! throws if a null was read.
            return WallpaperContent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WallpaperContent?> {
            return arrayOfNulls(size)
        }
    }
}
