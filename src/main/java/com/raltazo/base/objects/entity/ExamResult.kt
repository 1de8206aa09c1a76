/*
 * Carries an exam outcome between Android components as a Parcelable. writeToParcel emits the
 * fields in declaration order, and Creator.createFromParcel reads them back in that same order.
 * Adding, removing or reordering a field means changing both sides together.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable

data class ExamResult (val allAnswer: Int?,
                             val avatarList: List<String>?,
                             val correctExam: Int?,
                             val grade: Int?,
                             val wrongExam: Int?,
                             var timeConsume: Long?): Parcelable {


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }


    // Each nullable number is written as a presence flag followed by its value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (allAnswer != null) {
            parcel.writeInt(1)
            parcel.writeInt(allAnswer)
        } else {
            parcel.writeInt(0)
        }

        // writeStringList records null as a length of -1, which createStringArrayList turns back
        // into null.
        parcel.writeStringList(avatarList)

        if (correctExam != null) {
            parcel.writeInt(1)
            parcel.writeInt(correctExam)
        } else {
            parcel.writeInt(0)
        }

        if (grade != null) {
            parcel.writeInt(1)
            parcel.writeInt(grade)
        } else {
            parcel.writeInt(0)
        }


        if (wrongExam != null) {
            parcel.writeInt(1)
            parcel.writeInt(wrongExam)
        } else {
            parcel.writeInt(0)
        }
        // Copied into a local because timeConsume is a var, so Kotlin will not smart-cast the
        // property itself to non-null.
        val timeConsume = this.timeConsume
        if (timeConsume != null) {
            parcel.writeInt(1)
            parcel.writeLong(timeConsume)
        } else {
            parcel.writeInt(0)
        }
    }


    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ExamResult> {
        /**
         * Each readInt flag decides whether the next value is read, so a zero flag consumes only
         * the flag itself.
         */
        override fun createFromParcel(data: Parcel): ExamResult {
            return ExamResult(
                if (data.readInt() != 0) data.readInt() else null,
                data.createStringArrayList(),
                if (data.readInt() != 0)data.readInt() else null,
                if (data.readInt() != 0) data.readInt() else null,
                if (data.readInt() != 0) data.readInt() else null,
                if (data.readInt() != 0)data.readLong() else null
            )
        }

        override fun newArray(size: Int): Array<ExamResult?> {
            return arrayOfNulls(size)
        }
    }
}
