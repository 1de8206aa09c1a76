/*
 * Holds one course's details, decides whether the current user may play it, and turns its selected
 * sections into a downloadable Course record. The play check reads the stored user and login state
 * from MMKVPreference on each call, so its answer can change between calls. buildDownloadCourse
 * walks the chapters, asks each selected child to build a Video node, and sums their sizes and
 * progress. Parcelling is written by hand, so writeToParcel and CREATOR must handle fields in the
 * same order, with a 0/1 flag before each nullable number or list.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable
import com.raltazo.base.io.db.entity.Course
import com.raltazo.base.io.db.entity.Video
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.enums.ProType
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class CourseDetail(
    val id: String,
    val title: String?,
    val general: String?,
    val description: String?,
    val coverUrl: String?,
    val visitSum: Int?,
    val paidSum: Int?,
    val price: Double?,
    val discount: Double?,
    val sumDuration: Double?,
    val category: ArrayList<CourseChapter>?,
    var isHaveBought: String?,
    val onlineTime: DateTime?,
    val onlineType: Int?,
    val status: Int?,
    val tagList: List<CourseTag>?,
    var lastWatchedSectionId: String?,
    val feeType: Int?
) : Parcelable {

    /**
     * A feeType of 1 needs isHaveBought to be exactly "1". A feeType of 3 needs a stored user
     * whose type is not ProType.NONE, and no user counts as NONE. Any other feeType, including
     * null, only needs a login.
     */
    fun isHavePlayPermission(): Boolean {
        return if (feeType != null && feeType == 1) {
            isHaveBought == "1"
        } else if (feeType != null && feeType == 3) {
            when (MMKVPreference.getInstance().getUser()?.type ?: ProType.NONE) {
                ProType.NONE -> false
                else -> true
            }
        } else {
            MMKVPreference.getInstance().isLogin()
        }
    }

    /**
     * The JvmName keeps this getter from clashing on the JVM with the isHavePlayPermission()
     * function of the same name.
     */
    val isHavePlayPermission @JvmName("havePlayPermission") get() = isHavePlayPermission()

    fun buildDownloadCourse(userId: String, clarity: String): Course {
        var totalSize = 0L
        var viewProgress = 0L
        val courseVideo = arrayListOf<Video>()

        // Totals start at zero and are filled in after the chapter walk. createTime is stamped in
        // the Asia/Shanghai zone.
        val course = Course(
            id = id,
            userId = userId,
            name = title,
            coverUrl = coverUrl,
            totalSize = 0L,
            downloadProgress = 0,
            totalDuration = sumDuration,
            downloadSpeed = 0,
            viewProgress = 0,
            createTime = DateTime().withZone(DateTimeZone.forID("Asia/Shanghai")),
            clarity = clarity
        )

        // map is used only for its side effects. A null category or null children list adds
        // nothing, so the totals stay zero, and unselected children are skipped.
        category?.map { chapter ->
            chapter.children?.filter {
                it.isSelect
            }?.map {
                val node = it.buildDownloadNode(userId, clarity, chapter.categoryName)
                // Null sizes count as zero. For example, selected nodes with fileSize 100 and null
                // give a totalSize of 100.
                totalSize += node.fileSize ?: 0L
                viewProgress += node.viewProgress ?: 0L
                courseVideo.add(node)
            }
        }

        // The totals are set after the walk because the Course was built with zeros before any
        // node was known.
        course.totalSize = totalSize
        course.viewProgress = viewProgress
        course.courseVideo = courseVideo

        return course
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourseDetail> {
            // Reads must mirror writeToParcel exactly. A flag of 0 means the value was null and no
            // payload follows it. The !! on id relies on the writer always writing a non-null id.
            override fun createFromParcel(source: Parcel): CourseDetail = with(source) {
                CourseDetail(
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readDouble() else null,
                    if (readInt() != 0) readDouble() else null,
                    if (readInt() != 0) readDouble() else null,
                    if (readInt() != 0) arrayListOf<CourseChapter>().apply {
                        // The count was written before the elements, so the reader knows how many
                        // chapters to read.
                        val size = readInt()
                        for (i in 0 until size)
                            add(CourseChapter.CREATOR.createFromParcel(this@with))
                    } else null,
                    readString(),
                    readSerializable() as DateTime?,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) readInt() else null,
                    if (readInt() != 0) arrayListOf<CourseTag>().apply {
                        val size = readInt()
                        for (i in 0 until size)
                            // Tags use the parcelize-generated creator, while chapters use
                            // CourseChapter.CREATOR.
                            add(parcelableCreator<CourseTag>().createFromParcel(this@with))
                    } else null,
                    readString(),
                    if (readInt() != 0) readInt() else null
                )
            }

            override fun newArray(size: Int): Array<CourseDetail?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(general)
            writeString(description)
            writeString(coverUrl)
            // A present value writes 1 and then the value, so a visitSum of 5 writes 1, 5. A null
            // writes only 0.
            if (visitSum != null) {
                writeInt(1)
                writeInt(visitSum!!)
            } else {
                writeInt(0)
            }

            if (paidSum != null) {
                writeInt(1)
                writeInt(paidSum!!)
            } else {
                writeInt(0)
            }

            if (price != null) {
                writeInt(1)
                writeDouble(price!!)
            } else {
                writeInt(0)
            }

            if (discount != null) {
                writeInt(1)
                writeDouble(discount!!)
            } else {
                writeInt(0)
            }

            if (sumDuration != null) {
                writeInt(1)
                writeDouble(sumDuration!!)
            } else {
                writeInt(0)
            }

            // Each chapter writes itself with flags 0, in list order.
            if (category != null) {
                writeInt(1)
                writeInt(category.size)
                for (i in 0 until category.size)
                    category[i].writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            writeString(isHaveBought)
            writeSerializable(onlineTime)

            if (onlineType != null) {
                writeInt(1)
                writeInt(onlineType!!)
            } else {
                writeInt(0)
            }

            if (status != null) {
                writeInt(1)
                writeInt(status!!)
            } else {
                writeInt(0)
            }

            if (tagList != null) {
                writeInt(1)
                writeInt(tagList.size)
                for (i in 0 until tagList.size)
                    tagList[i].writeToParcel(parcel, 0)
            } else {
                writeInt(0)
            }

            writeString(lastWatchedSectionId)

            // feeType is written last, so it must stay the last read in createFromParcel.
            if (feeType != null) {
                writeInt(1)
                writeInt(feeType!!)
            } else {
                writeInt(0)
            }
        }
    }

}
