/*
 * Lists the exam sets that have wrong questions. Tapping a row opens WrongBankFragment for that
 * set's id and name. The activity-scoped ExamViewModel supplies examLiveData, which mStateDelegate
 * turns into loading, content, empty or error states. Page 1 is requested when the page opens and
 * again on retry, and load-more passes the delegate's page number. onDestroy calls the model's own
 * onDestroy.
 */
package com.raltazo.business.ui.study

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
import com.raltazo.business.R
import com.raltazo.business.adapter.UIStateDelegate
import com.raltazo.business.databinding.FragmentWrongStatisticBinding
import com.raltazo.business.databinding.ItemStudyWrongBinding
import com.raltazo.business.model.ExamViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.utils.formatTime

/**
 * 错题本：有错题的试卷列表，点击查看该卷错题
 */
class WrongStatisticFragment : BaseFragment<FragmentWrongStatisticBinding>() {

    companion object {
        fun instance() = WrongStatisticFragment()
    }

    /**
     * Shared with the wrong-question pages of the same activity: a delete there reloads this list.
     */
    private val mViewModel by lazy {
        ViewModelProvider(baseFragmentActivity, ViewModelFactory())[ExamViewModel::class.java]
    }

    private val contentAdapter by lazy {
        object : BaseVLayoutAdapter<ExamSystem, BindingViewHolder<*, ExamSystem>>({ parent, _ ->
            WrongItemVH(parent)
        }) {}
    }

    private val mStateDelegate by lazy {
        UIStateDelegate(mContext, contentAdapter, binding.rvWrongs, this)
    }

    override fun initParams(bundle: Bundle) {

    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle("错题本")
        mViewModel.examLiveData.observe(this, Observer {
            when (it?.status) {
                Status.START -> {
                    mStateDelegate.dataRequest()
                }
                Status.SUCCESS -> {
                    mStateDelegate.dataReceiver(it.data)
                }
                Status.FAILED -> {
                    mStateDelegate.dataError(it.status.exception)
                }
                else -> {
                }
            }
        })
        mStateDelegate.run {
            mEmptyRes = R.drawable.ic_empty_order
            mEmptyTxt = "暂无错题"
            onUIActionListener = object : UIStateDelegate.OnUIActionListener {
                override fun onRetry() {
                    // A retry restarts from page 1, not from the page that failed.
                    mViewModel.getErrorExamList(1)
                }

                // The page number comes from the delegate, so this fragment keeps no paging state.
                override fun onLoadMore(page: Int) {
                    mViewModel.getErrorExamList(page)
                }

                override fun onFunNavigator() {
                }
            }
        }
        // The first load uses page 1, the same as onRetry.
        mViewModel.getErrorExamList(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity's model outlives this page; its lists are finished so the next page
        // observing them does not get this one's data.
        mViewModel.onDestroy()
    }

    inner class WrongItemVH(parent: ViewGroup) :
        BindingViewHolder<ItemStudyWrongBinding, ExamSystem>(parent, ItemStudyWrongBinding::inflate) {

        /**
         * A missing errorSum shows 0 and a missing recentlyAnswer shows "-". The cover is loaded
         * only when examCoverUrl is present.
         */
        override fun onUpdate(position: Int, item: ExamSystem): ItemStudyWrongBinding.() -> Unit = {
            tvTitle.text = item.name
            tvCount.text = "错题 ${item.errorSum ?: 0} 道"
            tvLastDate.text = item.recentlyAnswer?.let { "最近答题：${formatTime(it)}" } ?: "-"
            item.examCoverUrl?.let {
                ivCover.loadImage(this@WrongStatisticFragment, it)
            }
            root.setOnClickListener {
                // The set id and name become WrongBankFragment's examSetId and title.
                startFragment(WrongBankFragment.instance(item.id, item.name))
            }
        }
    }
}
