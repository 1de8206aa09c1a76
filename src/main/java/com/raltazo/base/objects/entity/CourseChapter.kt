/*
 * Describes one course chapter with its child nodes and makes it Parcelable. Four strings are
 * written first, then a flag, a count and each CourseNode. The constructor must read in exactly
 * the order writeToParcel writes, because a Parcel is consumed strictly in sequence and any
 * mismatch shifts every later field.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable

data class CourseChapter(
        val id: String,
        val chapterId: String?,
        val courseId: String?,
        val categoryName: String?,
        val children: List<CourseNode>?
) : Parcelable {
    /**
     * The id is read with !!, so a parcel whose first string is null throws here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // a leading flag tells whether the children list was written
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                mutableListOf<CourseNode>().apply {
                    // A local copy of size counts down to zero. For size 3, three nodes are read;
                    // for size 0, the result is an empty list rather than null.
                    var size = size
                    while (size != 0) {
                        add(CourseNode.CREATOR.createFromParcel(parcel))
                        size--
                    }
                }
            } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(chapterId)
        parcel.writeString(courseId)
        parcel.writeString(categoryName)
        // A null list is written as the flag 0 alone, while an empty list is written as 1 followed
        // by a count of 0. This keeps null and empty apart after the round trip.
        children?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each node writes its own fields inline with flags 0, and CourseNode.CREATOR reads
            // them back in the same place.
            it.forEach { node ->
                node.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseChapter> {
        override fun createFromParcel(parcel: Parcel): CourseChapter {
            return CourseChapter(parcel)
        }

        override fun newArray(size: Int): Array<CourseChapter?> {
            return arrayOfNulls(size)
        }
    }
}
