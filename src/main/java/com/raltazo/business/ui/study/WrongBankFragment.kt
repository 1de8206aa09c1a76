/*
 * Pages through the wrong questions of one exam set, given with an optional title through
 * instance. initParams reads both arguments. initDataObserver then attaches the pager adapter,
 * removes a page when the shared model's deleteResult reports SUCCESS, and loads the set's
 * question list. Each successful load replaces the pager's contents.
 */
package com.raltazo.business.ui.study

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.adapter.WrongListAdapter
import com.raltazo.business.databinding.FragmentWrongBankBinding
import com.raltazo.business.model.ExamViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 错题详情：一张试卷的错题逐题翻页，可移除
 */
class WrongBankFragment : BaseFragment<FragmentWrongBankBinding>() {

    companion object {
        private const val KEY_EXAM_SET_ID = "examSetId"
        private const val KEY_EXAM_NAME = "examName"
        fun instance(examSetId: String, examName: String?): WrongBankFragment {
            return WrongBankFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_EXAM_SET_ID, examSetId)
                    putString(KEY_EXAM_NAME, examName)
                }
            }
        }
    }

    private var examSetId: String? = null
    private var examName: String? = null

    /**
     * WrongDetailFragment deletes through the activity's model, so the deleted id arrives here.
     */
    private val mViewModel by lazy {
        ViewModelProvider(baseFragmentActivity, ViewModelFactory())[ExamViewModel::class.java]
    }

    private val wrongAdapter by lazy {
        WrongListAdapter(WrongDetailFragment.TYPE_WRONG, mutableListOf(), childFragmentManager)
    }

    override fun initParams(bundle: Bundle) {
        examSetId = bundle.getString(KEY_EXAM_SET_ID)
        examName = bundle.getString(KEY_EXAM_NAME)
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle(examName)
        binding.vpWrong.adapter = wrongAdapter
        mViewModel.deleteResult.observe(this, Observer {
            if (it?.status == Status.SUCCESS) {
                // it.data is the id of the deleted question, and only SUCCESS results are applied.
                wrongAdapter.removeItemById(it.data)
            }
        })
        // Without an exam set id nothing is requested and the pager stays empty.
        examSetId?.let { id ->
            mViewModel.getWrongQuestionList(id).observe(this, Observer {
                when (it.status) {
                    Status.START -> showLoading("正在加载...")
                    Status.SUCCESS -> {
                        hideLoading()
                        // The adapter is cleared first, so a second SUCCESS replaces the pages
                        // instead of appending duplicates.
                        wrongAdapter.removeAll()
                        it.data?.forEach { subject -> wrongAdapter.addQuestionItem(subject) }
                    }
                    // A failure only hides the loading view, and the pager keeps what it already
                    // shows.
                    Status.FAILED -> hideLoading()
                    else -> {
                    }
                }
            })
        }
    }
}
