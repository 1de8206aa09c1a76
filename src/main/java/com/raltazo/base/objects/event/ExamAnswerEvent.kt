/*
 * Declares a class with no state, so instances differ only by their type.
 */
package com.raltazo.base.objects.event

class ExamAnswerEvent
