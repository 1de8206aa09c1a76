/*
 * Collects one feedback entry, with its type, text, optional contact and picked images, and
 * submits it through FeedbackViewModel. Images from pickImage go into the grid view, whose
 * imagePaths are read at submit time. On success this page is replaced by FeedbackListFragment.
 */
package com.raltazo.business.ui.setting

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentProblemFeedbackBinding
import com.raltazo.business.model.FeedbackViewModel
import com.raltazo.business.model.ViewModelFactory
import com.raltazo.business.utils.GlideImageLoaderUtil

/**
 * 意见反馈：类型（问题反馈/产品建议）、描述、最多九张图片、联系电话；顶部栏右侧进入我的反馈
 */
class FeedbackSubmitFragment : BaseFragment<FragmentProblemFeedbackBinding>() {

    companion object {
        // 反馈类型
        const val TYPE_PROBLEM = "1"
        /**
         * FeedbackListFragment compares item.type against these values to choose a row layout.
         */
        const val TYPE_ADVICE = "2"

        fun instance() = FeedbackSubmitFragment()
    }

    private val feedbackModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[FeedbackViewModel::class.java]
    }

    // Registered with the fragment, before it starts; a picked image joins the grid (nine at most).
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { UriUtils.uri2File(it) }?.let { file ->
            binding.gvProblemImageList.addImagePath(file.absolutePath)
        }
    }

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        binding.tbTopbar.addLeftBackImageButton().setOnClickListener {
            popBackStack()
        }
        binding.tbTopbar.setTitle("意见反馈")
        // Opens the history on top of this page, while a successful submit replaces this page
        // instead.
        binding.tbTopbar.addRightTextButton("我的反馈", R.id.topbar_text_btn_id).setOnClickListener {
            startFragment(FeedbackListFragment.instance())
        }
        binding.gvProblemImageList.setImageLoader(GlideImageLoaderUtil())
        binding.gvProblemImageList.setOnAddClickListener {
            pickImage.launch("image/*")
        }
        binding.problemCommit.setOnClickListener {
            submitFeedback()
        }
    }

    /**
     * The images are uploaded first, then the feedback is sent; once it is in, the history
     * replaces this page.
     */
    private fun submitFeedback() {
        val comment = binding.tvProblemDesc.text?.toString()?.trim() ?: ""
        // Text of only spaces trims to empty and is refused before any request is made.
        if (comment.isEmpty()) {
            ToastUtils.showShort("请填写反馈内容！")
            return
        }
        // The type is problem unless the advice button is checked.
        val type = if (binding.rbAdvice.isChecked) TYPE_ADVICE else TYPE_PROBLEM
        // The contact is sent trimmed and may be empty.
        val contact = binding.etContactPhone.text?.toString()?.trim() ?: ""
        feedbackModel.submitFeedbackComment(contact, type, comment, binding.gvProblemImageList.imagePaths)
            .observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    Status.START -> showLoading("正在提交...")
                    Status.SUCCESS -> {
                        hideLoading()
                        ToastUtils.showShort("提交成功！")
                        startFragmentAndDestroyCurrent(FeedbackListFragment.instance())
                    }
                    Status.FAILED -> hideLoading()
                    else -> {
                    }
                }
            })
    }
}
