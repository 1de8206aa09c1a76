/*
 * Shows one question, either from an exam or from the wrong-question list, with its answer options
 * in a RecyclerView and its analysis as HTML in a WebView. The instance factory packs the
 * question, its list position and the mode into arguments, and initParams reads them back.
 * initDataObserver then fills the list, the header text and the WebView. Tapping an option records
 * a 1-based choice on the shared SubjectInfo, and showAnswerForThis redraws the options, reveals
 * the answer block and posts an ExamAnswerEvent. The delete button, shown only in TYPE_WRONG mode,
 * asks the activity-scoped ExamViewModel to remove the question after a confirm dialog.
 */
package com.raltazo.business.ui.study

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.entity.Answer
import com.raltazo.base.objects.entity.SubjectInfo
import com.raltazo.base.objects.event.ExamAnswerEvent
import com.raltazo.base.ui.adapter.BaseRecyclerAdapter
import com.raltazo.base.ui.adapter.BindingViewHolder
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentWrongDetailBinding
import com.raltazo.business.databinding.ItemQuestionOptionBinding
import com.raltazo.business.model.ExamViewModel
import com.raltazo.business.model.ViewModelFactory

class WrongDetailFragment :
    BaseFragment<FragmentWrongDetailBinding>() {

    /**
     * The {html} placeholder is swapped for the analysis text in initWebView. The style forces
     * images and videos to the page width so wide media does not scroll sideways.
     */
    private val htmlTemplate = """<!DOCTYPE html>
<html>
    <head>
        <meta content="text/html; charset=utf-8" http-equiv="content-type">
        <meta name="viewport"
              content="width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0,viewport-fit=cover">
        <style>
            img,video {
                width: 100% !important; height:auto;
            }
        </style>
    </head>
    <body>
        {html}
    </body>
</html>"""

    /**
     * Keys are the 1-based answer numbers stored in chooseAnswer and correctAnswer, so 2 shows as
     * "B". Only 1 to 4 have letters.
     */
    private val answerMap = mutableMapOf(1 to "A", 2 to "B", 3 to "C", 4 to "D")

    companion object {
        private const val KEY_EXAM_ITEM = "examItem"
        private const val KEY_POSITION = "position"
        private const val KEY_TYPE = "type"
        const val TYPE_EXAM = 1
        const val TYPE_WRONG = 2
        fun instance(position: Int, subjectItem: SubjectInfo, type: Int): WrongDetailFragment {
            return WrongDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_EXAM_ITEM, subjectItem)
                    putInt(KEY_POSITION, position)
                    putInt(KEY_TYPE, type)
                }
            }
        }
    }

    internal var subject: SubjectInfo? = null
    private var position: Int = 0
    /**
     * getInt returns 0 when the key is absent, so after initParams this is never null, only
     * possibly neither TYPE_EXAM nor TYPE_WRONG.
     */
    private var mType: Int? = null

    /**
     * Keyed to baseFragmentActivity rather than this fragment, so other fragments using the same
     * owner and class share one ExamViewModel.
     */
    internal val mViewModel by lazy {
        ViewModelProvider(
            baseFragmentActivity,
            ViewModelFactory()
        ).get(ExamViewModel::class.java)
    }

    override fun initParams(bundle: Bundle) {

        subject = bundle.getParcelable(KEY_EXAM_ITEM)
        position = bundle.getInt(KEY_POSITION)
        mType = bundle.getInt(KEY_TYPE)
    }

    override fun initDataObserver() {
        initRecyclerView()
        initScreenData()
        initWebView()

        binding.tvDelete.setOnClickListener {
            // The click does nothing when the question has no id, since there is nothing to
            // delete.
            subject?.id?.let { id ->
                showConfirmDialog("提示", "确定删除这项错题吗？") {
                    mViewModel.deleteWrongQuestion(id)
                }
            }

        }
    }

    private val optionAdapter by lazy {
        // The anonymous subclass adds no members. Every row is built as an OptionItemVH.
        object : BaseRecyclerAdapter<Answer, BindingViewHolder<*, Answer>>({ parent, _ ->
            OptionItemVH(parent)
        }) {

        }
    }

    private fun initRecyclerView() {
        val qaLayoutManager = LinearLayoutManager(mContext)
        subject?.answers?.let {
            optionAdapter.update(it)
        }
        binding.rvQuestionOption.apply {
            layoutManager = qaLayoutManager

            adapter = optionAdapter

            // Turning off nested scrolling lets the option list move with the surrounding scroll
            // container instead of scrolling on its own.
            isNestedScrollingEnabled = false

            setHasFixedSize(true)
        }
    }

    private fun initScreenData() {
        // The list index is 0-based, so position 0 shows as "1.[type]".
        binding.tvQuestionType.text = "${position + 1}.[${subject?.typeStr}]"
        binding.tvWrongTitle.text = subject?.exam
        // A question that already carries a choice, such as one reopened from the wrong list, has
        // its answer block revealed at once instead of waiting for a tap.
        subject?.chooseAnswer?.let {
            binding.tvAnswerUser.text ="您的答案：${answerMap[it]}"
            binding.tvAnswerCorrect.text = "正确答案：${answerMap[subject?.correctAnswer]}"
            binding.tvAnswerAnalyse.text = "答案解析：\n\n${subject?.analysis?: "无"}"
            binding.llExamAnswers.visibility = View.VISIBLE
            binding.tvAnswerAnalyse.visibility = View.VISIBLE
        }
        binding.tvDelete.visibility = if (mType == TYPE_WRONG) View.VISIBLE else View.GONE
    }

    //WebView
    private fun initWebView() {
        binding.qdWeb.requestFocus(View.FOCUS_DOWN)
        // With no analysis, the WebView is never loaded and keeps whatever it had.
        subject?.analysis?.let {
            binding.qdWeb.loadDataWithBaseURL(null, htmlTemplate.replace("{html}", it), "text/html", "utf-8", null)
        }
    }

    inner class OptionItemVH(parent: ViewGroup)
        : BindingViewHolder<ItemQuestionOptionBinding, Answer>(parent, ItemQuestionOptionBinding::inflate) {
        /**
         * Here position is the option's row index in the adapter and shadows the fragment's
         * question position. The answer number it matches is this index plus 1.
         */
        override fun onUpdate(position: Int, item: Answer): ItemQuestionOptionBinding.() -> Unit = {
            tvOptionContent.text = item?.answerDesc

            when (position) {
                0 -> {
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_a))
                }
                1 -> {
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_b))
                }
                2 -> {
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_c))
                }
                3 -> {
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_d))
                }
                4 -> {
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_e))
                }
                5 -> {
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_f))
                }
                6 -> {
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_g))
                }
                else -> {
                    // Rows from index 7 onward all reuse the "h" icon.
                    ivOptionNo.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_option_h))
                }
            }

            // Once answered, highlight the chosen option and the correct one
            subject?.chooseAnswer?.let {
                // For example, with chooseAnswer 2 and correctAnswer 3, row 1 gets the wrong
                // colour, row 2 the correct colour and every other row is transparent. Before any
                // answer, this block is skipped entirely.
                if (subject?.chooseAnswer == position + 1) {
                    root.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            if (subject?.chooseAnswer == subject?.correctAnswer) R.color.color_option_correct
                            else R.color.color_option_wrong
                        )
                    )
                } else if (subject?.correctAnswer == position + 1) {
                    root.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_option_correct
                        )
                    )
                } else {
                    root.setBackgroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.qmui_config_color_transparent
                        )
                    )
                }
            }

            root.setOnClickListener {
                // Only the first tap counts. Once chooseAnswer is set, later taps are ignored.
                if (subject?.chooseAnswer == null) {
                    subject?.chooseAnswer = position + 1
                    showAnswerForThis()
                }
            }
        }
    }

    /**
     * Also reachable from outside this class because it is internal. It assumes chooseAnswer has
     * already been set.
     */
    internal fun showAnswerForThis() {
        // Rebinding every row makes onUpdate reapply the chosen and correct highlights now that a
        // choice exists.
        optionAdapter.notifyDataSetChanged()
        subject?.let { info ->
            info.chooseAnswer?.let { chooseAnswer ->
                binding.llExamAnswers.visibility = View.VISIBLE
                binding.tvAnswerUser.text ="您的答案：${answerMap[chooseAnswer]}"
                binding.tvAnswerCorrect.text = "正确答案：${answerMap[subject?.correctAnswer]}"
                if (subject?.analysis != null) {
                    // The WebView and analysis text stay hidden when there is no analysis to show.
                    binding.qdWeb.visibility = View.VISIBLE
                    binding.tvAnswerAnalyse.visibility = View.VISIBLE
                }
            }
        }
        // Posted even when subject is null, so listeners hear about every call, not only about
        // calls with a recorded answer.
        RxBus.getInstance().post(ExamAnswerEvent())
    }
}
