/*
 * Carries a member's study statistics and flattens them to an Android Parcel. writeToParcel and
 * the nested Creator must stay in lock step, since the reader takes values in exactly the order
 * the writer emits them, with no field names. Nullable numbers travel as a presence flag followed
 * by the value, strings go through writeString, and the two DateTime values travel as
 * Serializable. CREATOR in the companion is where Android finds the Creator to rebuild instances.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.DateTime

data class StudyStatistic(
    val id : String,
    val memberId : String?,
    val answerSum : Int?,
    val applySum : Int?,
    val createdTime : DateTime?,
    val downLoadSum : Int?,
    val errorExamSum : Int?,
    val orderSum : Int?,
    val rank : Int?,
    val revision : Int?,
    val studyDuration : Long?,
    val studyNote : Int?,
    val studyRecord : Int?,
    val updatedTime : DateTime?,
    val studentId : Int?,
    var motto : String?,
    var author : String?
) : Parcelable{

    /**
     * Each nullable number writes 1 then its value, or a lone 0 when null; for example answerSum =
     * 5 emits 1, 5 and answerSum = null emits 0. Reordering any step here without changing
     * createFromParcel shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(memberId)
        if(answerSum != null){
            writeInt(1)
            writeInt(answerSum)
        }else{
            writeInt(0)
        }
        if(applySum != null){
            writeInt(1)
            writeInt(applySum)
        }else{
            writeInt(0)
        }
        // Joda DateTime is Serializable, so null or a value goes through writeSerializable and
        // comes back through readSerializable with a cast.
        writeSerializable(createdTime)
        if(downLoadSum != null){
            writeInt(1)
            writeInt(downLoadSum)
        }else{
            writeInt(0)
        }
        if(errorExamSum != null){
            writeInt(1)
            writeInt(errorExamSum)
        }else{
            writeInt(0)
        }
        if(orderSum != null){
            writeInt(1)
            writeInt(orderSum)
        }else{
            writeInt(0)
        }
        if(rank != null){
            writeInt(1)
            writeInt(rank)
        }else{
            writeInt(0)
        }
        if(revision != null){
            writeInt(1)
            writeInt(revision)
        }else{
            writeInt(0)
        }
        // studyDuration is a Long, so after the flag it takes writeLong, matched by readLong on
        // the reading side.
        if(studyDuration != null){
            writeInt(1)
            writeLong(studyDuration)
        }else{
            writeInt(0)
        }
        if(studyNote != null){
            writeInt(1)
            writeInt(studyNote)
        }else{
            writeInt(0)
        }
        if(studyRecord != null){
            writeInt(1)
            writeInt(studyRecord)
        }else{
            writeInt(0)
        }
        writeSerializable(updatedTime)
        if(studentId != null){
            writeInt(1)
            writeInt(studentId)
        }else{
            writeInt(0)
        }
        writeString(motto)
        writeString(author)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<StudyStatistic> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each read here lines up with
         * the write in the same position in writeToParcel.
         */
        override fun createFromParcel(source: Parcel): StudyStatistic = StudyStatistic(
            source.readString(),
            source.readString(),
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.readSerializable() as DateTime?,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readLong() else null,
            if (source.readInt() != 0) source.readInt() else null,
            if (source.readInt() != 0) source.readInt() else null,
            source.readSerializable() as DateTime?,
            if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<StudyStatistic?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudyStatistic> = Creator()
    }
}
