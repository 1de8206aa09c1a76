/*
 * Wraps the exam-related server calls of ApiDataObservable. Each method creates a MutableLiveData,
 * wraps it in a SimpleObserverListener, subscribes the request through the inherited
 * observerSubscribe and returns the LiveData, which callers observe for the Resource the listener
 * posts. The requests are independent of each other, and only requestDeleteWrongQuestion reshapes
 * the server's answer before it reaches the listener.
 */
package com.raltazo.business.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.raltazo.base.io.request.ApiDataObservable
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.ExamAnswer
import com.raltazo.base.objects.entity.ExamResult
import com.raltazo.base.objects.entity.ExamSystem
import com.raltazo.base.objects.entity.SubjectInfo
import com.raltazo.base.repository.BaseRepository
import com.raltazo.business.repository.observer.SimpleObserverListener

/**
 * 考试Repository
 */
class ExamRepository : BaseRepository() {

    /**
     * 请求考试列表
     * @param page 页码
     * @param size 分页大小
     */
    fun requestExamSystemList(page: Int, size: Int): LiveData<Resource<ListResult<ExamSystem>>> {
        val netData = MutableLiveData<Resource<ListResult<ExamSystem>>>()
        val observer = SimpleObserverListener<ListResult<ExamSystem>>(netData)
        val observable = ApiDataObservable.getExamList(page, size)
        observerSubscribe(observable, observer)
        return netData
    }

    /**
     * 请求考试列表-错题本
     * @param page 页码
     * @param size 分页大小
     */
    fun requestErrorExamList(page: Int, size: Int): LiveData<Resource<ListResult<ExamSystem>>> {
        val netData = MutableLiveData<Resource<ListResult<ExamSystem>>>()
        val observer = SimpleObserverListener<ListResult<ExamSystem>>(netData)
        // Uses the same page and size paging as requestExamSystemList, but lists exams from the
        // wrong-question book endpoint.
        val observable = ApiDataObservable.getErrorExamList(page,size)
        observerSubscribe(observable, observer)
        return netData
    }

    /**
     * 获取考试试卷
     * @param examId 考试ID
     */
    fun requestQuestionSheet(examId: String): LiveData<Resource<List<SubjectInfo>>> {
        val netData = MutableLiveData<Resource<List<SubjectInfo>>>()
        val observer = SimpleObserverListener<List<SubjectInfo>>(netData)
        // The sheet comes back as one List of SubjectInfo for the whole exam, not as a paged
        // ListResult.
        val observable = ApiDataObservable.getQuestionSheet(examId)
        observerSubscribe(observable, observer)

        return netData
    }

    /**
     * 提交考试答案
     * @param examId 试卷Id
     * @param examsResults 答案集合
     */
    fun submitExamAnswer(examId: String, examsResults: List<ExamAnswer>): LiveData<Resource<ExamResult>> {
        val examResult = MutableLiveData<Resource<ExamResult>>()
        val observer = SimpleObserverListener<ExamResult>(examResult)
        // examsResults is passed to the server as given; an empty list is sent unchanged.
        val observable = ApiDataObservable.submitExamAnswer(examId, examsResults)
        observerSubscribe(observable, observer)
        return examResult
    }

    /**
     * 获取错题列表
     * @param examId 试卷Id
     */
    fun requestWrongQuestionList(examId : String) : LiveData<Resource<List<SubjectInfo>>> {
        val netData = MutableLiveData<Resource<List<SubjectInfo>>>()
        val observable = ApiDataObservable.getWrongQuestionList(examId)
        val observer = SimpleObserverListener<List<SubjectInfo>>(netData)
        observerSubscribe(observable,observer)
        return netData
    }

    /**
     * 移除错题本
     */
    fun requestDeleteWrongQuestion(questionId: String) : LiveData<Resource<String?>> {
        val netData = MutableLiveData<Resource<String?>>()
        // The server's reply is discarded and replaced by questionId, so an observer can tell
        // which question was removed. One id is emitted for each item the server call emits.
        val observable = ApiDataObservable.deleteWrongQuestion(questionId).map {
            questionId
        }
        val observer = SimpleObserverListener<String?>(netData)
        observerSubscribe(observable,observer)
        return netData
    }
}
