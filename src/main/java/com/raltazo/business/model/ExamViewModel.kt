/*
 * Serves exam screens. The exam system list and the wrong-answer exam list both post into the same
 * list mediator, and deleting a wrong question posts into a separate mediator. Question sheets,
 * answer submission and wrong-question lists return the repository's LiveData directly. onDestroy
 * is a plain method, not a lifecycle override, so it runs only when a caller invokes it.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.ExamAnswer
import com.raltazo.base.objects.entity.ExamResult
import com.raltazo.base.objects.entity.ExamSystem
import com.raltazo.base.objects.entity.SubjectInfo
import com.raltazo.base.objects.enums.Status
import com.raltazo.business.repository.ExamRepository

class ExamViewModel : ViewModel() {

    private val mRepository = ExamRepository()

    private val examListLiveData by lazy {
        MediatorLiveData<Resource<ListResult<ExamSystem>>>()
    }

    private val deleteWrongLiveData by lazy {
        MediatorLiveData<Resource<String?>>()
    }

    val deleteResult: LiveData<Resource<String?>>
        get() = deleteWrongLiveData

    val examLiveData: LiveData<Resource<ListResult<ExamSystem>>>
        get() = examListLiveData

    /**
     * Shares examListLiveData with getErrorExamList, so an observer sees whichever list was loaded
     * last; the page size is fixed at 10.
     */
    fun getExamList(page: Int) {
        val source = mRepository.requestExamSystemList(page, 10)
        examListLiveData.addSource(source) {
            examListLiveData.postValue(it)
            if (it.isUnbind()) {
                examListLiveData.removeSource(source)
            }
        }
    }

    /**
     * Results replace those of getExamList in the shared mediator, and each source is detached
     * once a value reports isUnbind.
     */
    fun getErrorExamList(page: Int) {
        val source = mRepository.requestErrorExamList(page, 10)
        examListLiveData.addSource(source) {
            examListLiveData.postValue(it)
            if (it.isUnbind()) {
                examListLiveData.removeSource(source)
            }
        }
    }

    fun getQuestionSheet(examId: String): LiveData<Resource<List<SubjectInfo>>> {
        return mRepository.requestQuestionSheet(examId)
    }

    fun submitExaminationResult(
        examId: String, examsResults: List<ExamAnswer>
    ): LiveData<Resource<ExamResult>> {
        return mRepository.submitExamAnswer(examId, examsResults)
    }

    fun getWrongQuestionList(examId:String):LiveData<Resource<List<SubjectInfo>>>{
        return mRepository.requestWrongQuestionList(examId)
    }

    fun deleteWrongQuestion(questionId: String) {
        val source = mRepository.requestDeleteWrongQuestion(questionId)
        deleteWrongLiveData.addSource(source) {
            // A successful delete reloads page 1 of the wrong-answer exam list, which then arrives
            // through examLiveData alongside the delete result here.
            if (it?.status == Status.SUCCESS) {
                getErrorExamList(1)
            }
            deleteWrongLiveData.postValue(it)
            if (it.isUnbind()) {
                deleteWrongLiveData.removeSource(source)
            }
        }
    }

    fun onDestroy() {
        // Pushes Resource.finish() into both mediators, and their observers receive it like any
        // other value.
        deleteWrongLiveData.postValue(Resource.finish())
        examListLiveData.postValue(Resource.finish())
    }
}
