/*
 * Represents one lesson of a course and carries it between Android components as a Parcel. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them. Nullable
 * numbers and the video list are preceded by a 1 or 0 presence flag, and the download status
 * travels as its enum name. buildDownloadNode turns the node into a Video record for one clarity.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable
import com.raltazo.base.io.db.entity.Video
import com.raltazo.base.objects.enums.DownloadStatus
import kotlin.jvm.Transient

data class CourseNode(
    val id: String,
    val courseId: String,
    val chapterId: String?,
    val categoryName: String?,
    val categoryType: String?,
    val duration: Double?,
    var videoProgress: Long?,
    val whetherWatch: String?,
    val videoList: List<VideoInfo>?,
    var downloadStatus: DownloadStatus = DownloadStatus.NONE
) : Parcelable {
    /**
     * Reads in writeToParcel's order; a null id, courseId or status name makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readDouble() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        // Flag, then element count, then each element written by VideoInfo itself
        if (parcel.readInt() != 0) ArrayList<VideoInfo>().apply {
            repeat(parcel.readInt()) { add(VideoInfo.CREATOR.createFromParcel(parcel)) }
        } else null,
        DownloadStatus.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(courseId)
        parcel.writeString(chapterId)
        parcel.writeString(categoryName)
        parcel.writeString(categoryType)
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeDouble(duration)
        } else {
            parcel.writeInt(0)
        }
        if (videoProgress != null) {
            parcel.writeInt(1)
            // videoProgress is a var, so it cannot be smart cast after the null check and needs
            // !!.
            parcel.writeLong(videoProgress!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(whetherWatch)
        if (videoList != null) {
            parcel.writeInt(1)
            parcel.writeInt(videoList.size)
            for (item in videoList) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(downloadStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when whetherWatch is exactly "1"; null or any other value gives false.
     */
    val isTryWatch: Boolean
        get() = "1" == whetherWatch
    /**
     * The distinct JVM name keeps this function from clashing with the property's isTryWatch
     * getter.
     */
    @JvmName("checkTryWatch") fun isTryWatch() = isTryWatch

    /**
     * The Parcel code never writes isSelect, so it is false on any node read from a Parcel.
     */
    @Transient
    var isSelect = false

    /**
     * @param userId String
     * @param clarity String 清晰度
     */
    fun buildDownloadNode(userId: String, clarity: String, chapterName: String?): Video {
        // Takes the first video with a matching clarity; with no match or no list, the URL is
        // empty and mediaId, cover and size are null.
        val info = videoList?.firstOrNull { info -> info.videoClarity == clarity }
        val videoUrl = info?.videoUrl ?: ""
        return Video(
            id,
            userId,
            courseId,
            chapterId,
            chapterName,
            categoryName,
            info?.mediaId,
            clarity,
            duration,
            videoProgress,
            info?.videoCoverUrl,
            videoUrl,
            info?.videoSize,
            0L,
            0L
        )
    }

    companion object CREATOR : Parcelable.Creator<CourseNode> {
        override fun createFromParcel(parcel: Parcel): CourseNode {
            return CourseNode(parcel)
        }

        override fun newArray(size: Int): Array<CourseNode?> {
            return arrayOfNulls(size)
        }
    }

}
