/*
 * Runs one exam. It loads the question sheet for examSetId into the pager, keeps the chosen
 * answers in examAdapter.wrongList, counts the questions still open and times the attempt in
 * usedTime. Answers arrive as an ExamAnswerEvent on RxBus, and each event copies the choice from
 * the page on screen. Submitting maps wrongList to ExamAnswer records, stops the timer and shows
 * ExamScoreFragment, whose continue reloads the sheet and whose exit leaves. Both subscriptions
 * are cancelled in onDestroy.
 */
package com.raltazo.business.ui.question

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.objects.entity.ExamAnswer
import com.raltazo.base.objects.entity.ExamResult
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.ExamAnswerEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.adapter.WrongListAdapter
import com.raltazo.business.databinding.FragmentQuestionSubjectBinding
import com.raltazo.business.model.ExamViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.ui.study.WrongDetailFragment
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * 答题：逐题翻页作答、计时、答题卡跳题、交卷看成绩
 */
class QuestionSubjectFragment : BaseFragment<FragmentQuestionSubjectBinding>() {

    companion object {
        private const val KEY_EXAM_SET_ID = "examSetId"
        private const val KEY_EXAM_NAME = "examName"
        fun instance(examSetId: String, examName: String?): QuestionSubjectFragment {
            return QuestionSubjectFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_EXAM_SET_ID, examSetId)
                    putString(KEY_EXAM_NAME, examName)
                }
            }
        }
    }

    /**
     * When null, loading is skipped and submitExam returns without a request.
     */
    private var examSetId: String? = null
    private var examName: String? = null

    /**
     * 已用时间，单位秒
     */
    private var usedTime = 0L
    private var timeInterval: Disposable? = null
    private var answerDisposable: Disposable? = null

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[ExamViewModel::class.java]
    }

    private val examAdapter by lazy {
        // The pages are child fragments under childFragmentManager; wrongList stays empty until
        // the sheet loads.
        WrongListAdapter(WrongDetailFragment.TYPE_EXAM, mutableListOf(), childFragmentManager)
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
        binding.vpExam.adapter = examAdapter
        //答题卡
        binding.ibQuestionCard.setOnClickListener {
            showAnswerSheet()
        }
        //交卷
        binding.tvQuestionSubmit.setOnClickListener {
            submitExam()
        }
        // A tap on an option answers the question on screen.
        RxUtils.cancel(answerDisposable)
        // Cancelling first keeps a single live subscription if initDataObserver runs again for a
        // new view.
        answerDisposable = RxBus.getInstance().toObservable(ExamAnswerEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe {
                onExamAnswer()
            }
        loadQuestionSheet()
    }

    private fun loadQuestionSheet() {
        examSetId?.let { id ->
            mViewModel.getQuestionSheet(id).observe(this, Observer {
                when (it.status) {
                    Status.START -> showLoading("正在加载...")
                    Status.SUCCESS -> {
                        hideLoading()
                        // removeAll makes a reload replace the questions instead of appending,
                        // which clears every earlier answer. The pager then returns to the first
                        // question and the timer restarts from zero.
                        examAdapter.removeAll()
                        it.data?.forEach { subject -> examAdapter.addQuestionItem(subject) }
                        binding.vpExam.currentItem = 0
                        updateRetainCount()
                        startTimer()
                    }
                    // On failure the timer is not started and the questions already loaded stay in
                    // place.
                    Status.FAILED -> hideLoading()
                    else -> {
                    }
                }
            })
        }
    }

    /**
     * The event carries nothing, so the answer is read from the page on screen, where the option
     * was tapped.
     */
    private fun onExamAnswer() {
        val position = binding.vpExam.currentItem
        // If the page is not a WrongDetailFragment, the cast gives null and the stored answer
        // becomes null, so the question counts as open again.
        val page = examAdapter.instantiateItem(binding.vpExam, position) as? WrongDetailFragment
        examAdapter.wrongList.getOrNull(position)?.chooseAnswer = page?.subject?.chooseAnswer
        updateRetainCount()
    }

    private fun updateRetainCount() {
        // E.g. ten questions with seven answered show 剩余 3 题.
        binding.tvRetainTimes.text = "剩余 ${examAdapter.wrongList.count { it.chooseAnswer == null }} 题"
    }

    /**
     * 答题计时，从0秒开始每秒加一
     */
    private fun startTimer() {
        RxUtils.cancel(timeInterval)
        usedTime = 0
        timeInterval = RxUtils.timeInterval(Int.MAX_VALUE.toLong())
            .subscribe {
                // usedTime is Int.MAX_VALUE minus each emitted value, so an emission of
                // Int.MAX_VALUE - 75 gives 75 seconds, shown as 01:15. The mm:ss pattern shows
                // minutes of the hour, so 3675 seconds also show as 01:15.
                usedTime = Int.MAX_VALUE - it
                binding.tvUsedTime.text = "用时 ${DateTime(usedTime * 1000, DateTimeZone.UTC).toString("mm:ss")}"
            }
    }

    private fun showAnswerSheet() {
        // The sheet gets a new list of the same entries, taken when it opens; tapping a position
        // moves the pager there.
        val sheet = AnswerSheetFragment.instance(ArrayList(examAdapter.wrongList))
        sheet.onExamSheetListener = object : AnswerSheetFragment.AnswerSheetClickListener {
            override fun onSheetClick(position: Int) {
                binding.vpExam.currentItem = position
            }
        }
        sheet.show(childFragmentManager, "answer-sheet")
    }

    private fun submitExam() {
        val id = examSetId ?: return
        // One record per question in pager order; unanswered questions carry a null answer.
        val answers = examAdapter.wrongList.map { ExamAnswer(it.id, it.chooseAnswer) }
        mViewModel.submitExaminationResult(id, answers).observe(this, Observer {
            when (it.status) {
                Status.START -> showLoading("正在交卷...")
                Status.SUCCESS -> {
                    hideLoading()
                    // The timer stops only on success, so it keeps counting after a failed submit.
                    RxUtils.cancel(timeInterval)
                    it.data?.let { result ->
                        result.timeConsume = usedTime
                        showExamScore(result)
                    }
                }
                Status.FAILED -> hideLoading()
                else -> {
                }
            }
        })
    }

    private fun showExamScore(result: ExamResult) {
        val scoreFragment = ExamScoreFragment.instance(result)
        scoreFragment.onExamResultListener = object : ExamScoreFragment.OnExamResultListener {
            //再来一轮：重新拉取试卷，清空作答并重新计时
            override fun onExamContinue() {
                // loadQuestionSheet also clears all answers and restarts the timer.
                loadQuestionSheet()
            }

            override fun onExamExit() {
                scoreFragment.dismiss()
                popBackStack()
            }
        }
        scoreFragment.show(childFragmentManager, "exam-score")
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.cancel(timeInterval)
        RxUtils.cancel(answerDisposable)
    }
}
