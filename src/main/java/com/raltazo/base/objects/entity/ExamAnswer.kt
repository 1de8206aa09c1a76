/*
 * Pairs an exam id with the chosen answer number, both nullable.
 */
package com.raltazo.base.objects.entity

data class ExamAnswer(val examId:String?,
                      val chooseAnswer:Int?)
