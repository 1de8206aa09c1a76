/*
 * Carries one answer text and makes it Parcelable by writing and reading that single nullable
 * string.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable

data class Answer(val answerDesc: String?) : Parcelable {
    /**
     * Reads the string written by writeToParcel; the parcel must be positioned at that field.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(answerDesc)
    }

    override fun describeContents(): Int {
        // Zero because only a string is written, with no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Answer> {
        override fun createFromParcel(parcel: Parcel): Answer {
            return Answer(parcel)
        }

        override fun newArray(size: Int): Array<Answer?> {
            return arrayOfNulls(size)
        }
    }
}
