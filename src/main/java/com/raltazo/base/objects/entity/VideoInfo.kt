/*
 * Describes one video's id, clarity, cover, duration, size and URL, and makes it Parcelable by
 * hand. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them
 * back in that same order.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable

data class VideoInfo(
    val mediaId: String?,
    val videoClarity: String?,
    val videoCoverUrl: String?,
    val videoDuration: Double?,
    val videoSize: Long?,
    val videoUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mediaId)
        parcel.writeString(videoClarity)
        parcel.writeString(videoCoverUrl)
        // Each nullable number is preceded by an Int presence flag: a null duration writes only 0
        // and no double, so the reader must check the flag first.
        if (videoDuration != null) {
            parcel.writeInt(1)
            parcel.writeDouble(videoDuration)
        } else {
            parcel.writeInt(0)
        }

        if (videoSize != null) {
            parcel.writeInt(1)
            parcel.writeLong(videoSize)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(videoUrl)
    }


    class Creator : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            // Arguments are evaluated left to right in write order, so reordering either side
            // shifts every later field.
            return VideoInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readDouble()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
