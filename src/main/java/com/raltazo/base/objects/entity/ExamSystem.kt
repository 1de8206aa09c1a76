/*
 * Immutable record describing one exam, with every field except id nullable.
 */
package com.raltazo.base.objects.entity

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

/**
 * The SerializedName alternates let Gson read either camel-case or all-lowercase keys for gradeSum
 * and examCoverUrl, while serialization writes the camel-case name.
 */
data class ExamSystem (val id: String,
                       val name: String?,
                       val general: String?,
                       @SerializedName(value = "gradeSum", alternate = ["gradesum"])
                       val gradeSum: Int?,
                       val visitors: Int?,
                       val answers:Int?,
                       val createdTime:DateTime?,
                       val answerProgress: String?,
                       @SerializedName(value = "examCoverUrl",alternate = ["examcoverurl"])
                       val examCoverUrl:String?,
                       val errorSum:Int?,
                       val recentlyAnswer:DateTime?
)
