/*
 * Shows a paged list of exam sets from the fragment-scoped ExamViewModel. Each status of
 * examLiveData is passed to a UIStateDelegate, which is bound to the adapter and rvQuestion and
 * calls back for retry and load more. The first load, pull to refresh and retry all ask for page
 * 1, while load more asks for the page the delegate gives. Tapping a row opens its questions
 * through checkLogin.
 */
package com.raltazo.business.ui.index

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.ExamSystem
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.adapter.BaseVLayoutAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentQuestionBankBinding
import com.raltazo.business.databinding.ItemQuestionListBinding
import com.raltazo.business.model.ExamViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.question.QuestionSubjectFragment
import com.raltazo.business.utils.checkLogin

/**
 * 题库：分页显示试卷，点击进入答题
 */
class QuestionBankFragment : BaseFragment<FragmentQuestionBankBinding>() {

    companion object {
        fun instance() = QuestionBankFragment()
    }

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[ExamViewModel::class.java]
    }

    private val contentAdapter by lazy {
        object : BaseVLayoutAdapter<ExamSystem, BindingViewHolder<*, ExamSystem>>({ parent, _ ->
            QuestionItemVH(parent)
        }) {}
    }

    private val mStateDelegate by lazy {
        // Lazy, and it reads binding.rvQuestion, so it must not be touched before the binding
        // exists; it is first used in initDataObserver.
        UIStateDelegate(mContext, contentAdapter, binding.rvQuestion, this)
    }

    override fun initParams(bundle: Bundle) {

    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        mViewModel.examLiveData.observe(this, Observer {
            when (it?.status) {
                Status.START -> {
                    mStateDelegate.dataRequest()
                }
                Status.SUCCESS -> {
                    // Only SUCCESS and FAILED end the spinner; a null value or any other status
                    // leaves it as it is.
                    binding.sflRefresh.isRefreshing = false
                    mStateDelegate.dataReceiver(it.data)
                }
                Status.FAILED -> {
                    binding.sflRefresh.isRefreshing = false
                    mStateDelegate.dataError(it.status.exception)
                }
                else -> {
                }
            }
        })
        mStateDelegate.onUIActionListener = object : UIStateDelegate.OnUIActionListener {
            override fun onRetry() {
                // A retry always asks for page 1, whichever page failed.
                mViewModel.getExamList(1)
            }

            override fun onLoadMore(page: Int) {
                mViewModel.getExamList(page)
            }

            override fun onFunNavigator() {
            }
        }
        binding.sflRefresh.setOnRefreshListener {
            mViewModel.getExamList(1)
        }
        mViewModel.getExamList(1)
    }

    /**
     * Inner, so rows can call startFragment on the fragment and load images with it.
     */
    inner class QuestionItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemQuestionListBinding, ExamSystem>(parent, ItemQuestionListBinding::inflate) {

        /**
         * Worked: answers 20 and visitors null give "共20题 · 0人已练习"; null counts show as 0.
         */
        override fun onUpdate(position: Int, item: ExamSystem): ItemQuestionListBinding.() -> Unit = {
            tvName.text = item.name
            tvDesc.text = item.general
            tvSummary.text = "共${item.answers ?: 0}题 · ${item.visitors ?: 0}人已练习"
            item.examCoverUrl?.let {
                // Without a cover URL, the view's image is not changed.
                ivCover.loadImage(this@QuestionBankFragment, it)
            }
            // Answers are submitted under the user's account, so a set opens only after login.
            root.setOnClickListener {
                checkLogin {
                    // Passes the set's id and name on to QuestionSubjectFragment.
                    startFragment(QuestionSubjectFragment.instance(item.id, item.name))
                }
            }
        }
    }
}
