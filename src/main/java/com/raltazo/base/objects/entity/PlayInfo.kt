/*
 * Carries video playback state through an Android Parcel. writeToParcel and CREATOR must handle
 * the fields in the same order, with an int flag before each nullable field.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable
import com.raltazo.base.objects.enums.SpeedValue

class PlayInfo(var playPosition: Long?,      // 播放进度
               var playSpeed: SpeedValue?,  // 播放速度
               var videoClarity: String,    // 播放清晰度
               var chapterPosition: Int,    // 章节位置
               var nodePosition: Int        // 小节位置
               ): Parcelable {

    // 记录视频播放进度的类，保存视频播放相关信息
    // 无参构造函数
    constructor() : this(
        playPosition = 0,
        playSpeed = SpeedValue.One,
        videoClarity = "720",
        chapterPosition = -1,
        nodePosition = -1
    )

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // 因为playPosition有可能为null
            if (playPosition != null) {
                // A flag of 1 tells createFromParcel that a long follows; 0 means null, and
                // nothing else is written.
                writeInt(1)
                writeLong(playPosition!!)
            } else {
                writeInt(0)
            }
            // playSpeed 有可能为null
            if (playSpeed != null) {
                writeInt(1)
                // The enum is stored by name and restored with SpeedValue.valueOf, so renaming a
                // constant breaks parcels written earlier.
                writeString(playSpeed!!.name)
            } else {
                writeInt(0)
            }

            // The non-null fields follow without flags, in the order the reader expects.
            writeString(videoClarity)
            writeInt(chapterPosition)
            writeInt(nodePosition)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlayInfo> {
            override fun createFromParcel(source: Parcel): PlayInfo {
                // Arguments are evaluated top to bottom, matching the write order, and each flag
                // int is read before its value.
                return PlayInfo(
                    playPosition = if (source.readInt() != 0) source.readLong() else null,
                    playSpeed = if (source.readInt() != 0) SpeedValue.valueOf(source.readString()!!) else null,
                    videoClarity = source.readString()!!,
                    chapterPosition = source.readInt(),
                    nodePosition = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<PlayInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

}
