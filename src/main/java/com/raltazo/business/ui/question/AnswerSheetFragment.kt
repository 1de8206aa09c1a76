/*
 * Shows a bottom sheet that summarises a list of exam questions and lets the user jump to one of
 * them. The list goes into the arguments bundle in instance and is read back in initParams.
 * initDataObserver then rounds the sheet, fills the summary texts and binds the numbered grid.
 * Tapping a cell reports its position to onExamSheetListener and closes the sheet, so the host has
 * to set the listener first to receive the jump.
 */
package com.raltazo.business.ui.question

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.raltazo.base.objects.entity.SubjectInfo
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseBottomFragment
import com.raltazo.business.databinding.FragmentAnswerSheetBinding
import com.raltazo.business.databinding.ItemAnswerSheetOrderBinding
import com.raltazo.business.utils.RecycleViewItemDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper

class AnswerSheetFragment : BaseBottomFragment<FragmentAnswerSheetBinding>() {

    private var mExamList: List<SubjectInfo>? = null
    private var mMaxUnAnswerPosition = 0
    var onExamSheetListener: AnswerSheetClickListener? = null

    /**
     * Has no overrides of its own: SheetItemVH builds every cell, and initRecyclerList supplies
     * the data through update.
     */
    private val contentChoice by lazy {
        object : BaseRecyclerAdapter<SubjectInfo, BindingViewHolder<*, SubjectInfo>>(
                { parent, _ -> SheetItemVH(parent) }
        ) {}
    }

    companion object {
        private const val KEY_EXAM_LIST = "examList"
        /**
         * Stores the questions under KEY_EXAM_LIST, the same key initParams reads.
         */
        fun instance(subjects: ArrayList<SubjectInfo>): AnswerSheetFragment {
            return AnswerSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_EXAM_LIST, subjects)
                }
            }
        }
    }

    override fun initParams(bundle: Bundle) {
        mExamList = bundle.getParcelableArrayList(KEY_EXAM_LIST)
    }


    override fun initDataObserver() {
        binding.rlAnswerSheet.setRadius(QMUIDisplayHelper.dp2px(mContext, 16), 3)
        initSummaryData()
        initRecyclerList()
    }

    private fun initSummaryData() {
        mExamList?.let { examList ->
            val totalSize = examList.size
            var answerSize = 0
            var correctSize = 0
            // A question counts as answered when chooseAnswer is non-null, and as correct only
            // when correctAnswer also exists and equals it. For example, 10 questions with 6
            // choices, 4 of them matching, give 未做 4 已做 6 正确 4.
            for ((index, _) in examList.withIndex()) {
                val subject = examList[index]
                subject.chooseAnswer?.let { chooseAnswer ->
                    answerSize++
                    subject.correctAnswer?.let { correctAnswer ->
                        if (correctAnswer.equals(chooseAnswer)) {
                            correctSize++
                        }
                    }
                }
                if (index > 0) {
                    examList[index - 1].chooseAnswer?.let {
                        if (subject.chooseAnswer == null) mMaxUnAnswerPosition = index
                    }
                }
            }

            //更新汇总显示
            binding.tvSummary.text = String.format(
                    "【未做 %s 已做 %s 正确 %s】",
                    totalSize - answerSize,
                    answerSize,
                    correctSize
            )
            //更新题目总数显示
            binding.tvTotalCount.text = String.format(
                    "【共%s题】",
                    totalSize
            )
        }
        //关闭弹窗
        binding.ibClose.setOnClickListener { dismiss() }
    }

    private fun initRecyclerList() {
        // With seven columns, question 8 starts the second row.
        val spanCount = 7
        val layoutManager = GridLayoutManager(mContext, spanCount)
        //填充列表数据
        mExamList?.let { contentChoice.update(it) }
        val spacing = 30
        binding.rvChoiceQuestion.addItemDecoration(RecycleViewItemDecoration(spacing))
        binding.rvChoiceQuestion.apply {
            this.layoutManager = layoutManager
            adapter = contentChoice
        }
    }

    inner class SheetItemVH(parent: ViewGroup) :
            BindingViewHolder<ItemAnswerSheetOrderBinding, SubjectInfo>(parent, ItemAnswerSheetOrderBinding::inflate) {

        /**
         * Shows the 1-based number but reports the position captured at bind time, so the first
         * cell reads 1 and reports 0.
         */
        override fun onUpdate(position: Int, item: SubjectInfo): ItemAnswerSheetOrderBinding.() -> Unit = {
            root.text = "${position + 1}"
            //点击题号后回调位置并关闭弹窗
            root.setOnClickListener {
                onExamSheetListener?.onSheetClick(position)
                dismiss()
            }
        }
    }


    /**
     * The host implements this to receive the zero-based index of the chosen question.
     */
    interface AnswerSheetClickListener {
        fun onSheetClick(position: Int)
    }
}
