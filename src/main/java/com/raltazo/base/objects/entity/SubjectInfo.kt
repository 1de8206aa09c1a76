/*
 * Holds a subject record (id, analysis text, an optional list of Answer, chosen and correct answer
 * numbers, exam text and typeStr) and flattens it to a Parcel. The Gson annotations accept either
 * answers or examAnswers, and typeStr or typestr, from JSON. The answer list is parcelled as a
 * flag, a count, then each Answer's own parcel form.
 */
package com.raltazo.base.objects.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubjectInfo(
    val id : String,
    val analysis : String?,
    @SerializedName(value = "answers", alternate = ["examAnswers"])
    val answers : List<Answer>?,
    var chooseAnswer : Int?,
    val correctAnswer : Int?,
    val exam : String?,
    @SerializedName(value = "typeStr", alternate = ["typestr"])
    var typeStr : String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(analysis)
        // A non-null list writes 1, its size, then each Answer in order; an empty list writes 1, 0
        // and reads back as an empty list, not null.
        if (answers != null) {
            writeInt(1)
            writeInt(answers.size)
            answers.forEach { value -> value.writeToParcel(dest,0) }
        } else {
            writeInt(0)
        }

        if(chooseAnswer != null){
            writeInt(1)
            // chooseAnswer is a var, so Kotlin cannot smart-cast it after the null check, and the
            // !! is needed.
            writeInt(chooseAnswer!!)
        }else{
            writeInt(0)
        }
        if(correctAnswer != null){
            writeInt(1)
            writeInt(correctAnswer)
        }else{
            writeInt(0)
        }

        writeString(exam)
        writeString(typeStr)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<SubjectInfo> {
        override fun createFromParcel(source: Parcel): SubjectInfo = SubjectInfo(
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt().let { count ->
                    ArrayList<Answer>(count).apply {
                        // Each Answer is rebuilt with Answer.CREATOR, which must consume exactly
                        // what Answer.writeToParcel wrote, or every later field is misread.
                        repeat(count) { add(Answer.CREATOR.createFromParcel(source)) }
                    }
                } else {
                    null
                },
                if (source.readInt() != 0) source.readInt() else null,
                if (source.readInt() != 0) source.readInt() else null,
            source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<SubjectInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubjectInfo> = Creator()
    }
}
