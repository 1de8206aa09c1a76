/*
 * Handles feedback. Submitting a comment returns the repository's LiveData for that one request,
 * while the paged feedback history flows through a single MediatorLiveData that screens observe.
 */
package com.raltazo.business.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.raltazo.base.objects.ListResult
import com.raltazo.base.objects.Resource
import com.raltazo.base.objects.entity.FeedbackInfo
import com.raltazo.business.repository.FeedbackRepository

class FeedbackViewModel : ViewModel() {

    private val mRepository = FeedbackRepository()

    private val feedbackListData by lazy {
        MediatorLiveData<Resource<ListResult<FeedbackInfo>>>()
    }

    val feedbackListLiveData: LiveData<Resource<ListResult<FeedbackInfo>>>
        get() = feedbackListData

    // 提交反馈意见
    fun submitFeedbackComment(
        contact: String, type: String,
        comment: String?, picList: List<String>
    ): LiveData<Resource<String?>> {
        // The comment may be null and is passed on as is, together with the picture list.
        return mRepository.requestSubmitFeedbackComment(contact, type, comment, picList)
    }

    fun getFeedbackList(page: Int) {
        // The page size is fixed at 10; each call adds a fresh source to the shared mediator and
        // detaches it once a value reports isUnbind.
        val source = mRepository.requestFeedbackList(page, 10)
        feedbackListData.addSource(source) {
            feedbackListData.postValue(it)
            if (it.isUnbind()) {
                feedbackListData.removeSource(source)
            }
        }
    }
}
