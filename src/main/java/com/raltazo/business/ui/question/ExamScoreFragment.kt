/*
 * Shows a result dialog for a finished exam round: time used, correct and wrong counts, the number
 * of finishers, up to three avatars and the grade drawn as digit images. The ExamResult goes into
 * the arguments bundle in instance and is read back in initParams. initDataObserver renders it and
 * then wires the buttons. The user's choice reaches the host through onExamResultListener.
 */
package com.raltazo.business.ui.question

import android.os.Bundle
import android.view.View
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.objects.entity.ExamResult
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentExamScoreDialogBinding
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class ExamScoreFragment : BaseDialogFragment<FragmentExamScoreDialogBinding>() {

    private var examScore: ExamResult? = null

    var onExamResultListener: OnExamResultListener? = null

    /**
     * Maps each decimal digit 0 to 9 to an image, covering every digit initExamScore takes from a
     * non-negative grade.
     */
    val scoreMap = mutableMapOf(
        0 to R.drawable.icon_rank_0,
        1 to R.drawable.icon_rank_1,
        2 to R.drawable.icon_rank_2,
        3 to R.drawable.icon_rank_3,
        4 to R.drawable.icon_rank_4,
        5 to R.drawable.icon_rank_5,
        6 to R.drawable.icon_rank_6,
        7 to R.drawable.icon_rank_7,
        8 to R.drawable.icon_rank_8,
        9 to R.drawable.icon_rank_9
    )

    companion object {
        private const val KEY_EXAM_SCORE = "examScore"
        fun instance(examScore: ExamResult): ExamScoreFragment {
            return ExamScoreFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_EXAM_SCORE, examScore)
                }
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // isCanceledOnTouchOutside returns false, so the back key and outside taps cannot cancel
        // the dialog.
        dialog?.setCancelable(isCanceledOnTouchOutside())
    }

    override fun initParams(bundle: Bundle) {
        examScore = bundle.getParcelable(KEY_EXAM_SCORE)
    }

    override fun initDataObserver() {
        initDialogData()
        initListener()
    }

    private fun initDialogData() {
        examScore?.timeConsume?.let {
            // timeConsume is taken as seconds and formatted in UTC, so 3725 shows as 01:02:05 with
            // no local offset added.
            val dateTime = DateTime(it * 1000, DateTimeZone.UTC)
            binding.tvScoreTime.text = "用时：${dateTime.toString("HH:mm:ss")}"
        }
        binding.tvCorrectCount.text = "${examScore?.correctExam}"
        binding.tvScoreErrorCount.text = "${examScore?.wrongExam}"
        val value = examScore?.allAnswer ?: 1

        binding.tvExamTotal.text = "${value}人已完成答题训练"

        // Avatars fill the center, left and right slots in list order; a shorter list leaves the
        // later slots unloaded.
        examScore?.avatarList?.getOrNull(0)?.let { binding.ivRatingCenter.loadImage(this, it) }
        examScore?.avatarList?.getOrNull(1)?.let { binding.ivRatingLeft.loadImage(this, it) }
        examScore?.avatarList?.getOrNull(2)?.let { binding.ivRatingRight.loadImage(this, it) }

        initExamScore()
    }

    private fun initExamScore() {
        val score = examScore?.grade ?: 0
        // Splits the grade into digits and hides leading zeros. 85 hides the hundreds image and
        // shows 8 and 5, 7 shows only the units image, and 100 shows all three.
        val unit = score % 10 //个位数字
        val tens = (score / 10) % 10 //10位数字
        val hundreds = (score / 100) % 10 //100位数字

        binding.ivScoreHundreds.visibility = if (hundreds == 0) View.GONE else View.VISIBLE
        scoreMap[hundreds]?.let { binding.ivScoreHundreds.setImageResource(it) }
        binding.ivScoreTens.visibility = if (hundreds == 0 && tens == 0) View.GONE else View.VISIBLE
        scoreMap[tens]?.let { binding.ivScoreTens.setImageResource(it) }
        scoreMap[unit]?.let { binding.ivScoreUnits.setImageResource(it) }

    }

    private fun initListener() {
        //再来一轮
        binding.btnComeAgain.setOnClickListener {
            // Closes the dialog first, then asks the host to start another round.
            dismiss()
            onExamResultListener?.onExamContinue()
        }

        //退出答题
        binding.btnContinueAnswer.setOnClickListener {
            // The exit controls only notify the host; they do not dismiss the dialog themselves.
            onExamResultListener?.onExamExit()
        }

        //关闭窗口
        binding.ibCloseWindow.setOnClickListener {
            onExamResultListener?.onExamExit()
        }
    }


    interface OnExamResultListener {
        //继续答题
        fun onExamContinue()

        //退出答题
        fun onExamExit()
    }

    override fun isCanceledOnTouchOutside() = false
}
