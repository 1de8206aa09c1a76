/*
 * Shows a bottom dialog where the user rates one order, writes an optional text and adds images,
 * then submits them through OrderViewModel. The order id comes in through the arguments Bundle and
 * is read in initParams. Picked images flow from pickPhoto into photoAdapter, whose photos are
 * read at submit time together with the rating bar and text box. On success the registered
 * OnCommentOrderListener is told and the dialog closes; on any other final status the user stays
 * in the dialog.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.ui.arch.BaseDialogFragment
import com.raltazo.business.databinding.FragmentOrderEvaluationBinding
import com.raltazo.business.model.OrderViewModel
import com.raltazo.business.model.ViewModelFactory

/**
 * 订单评价：评分、文字与图片，图片先上传到 OSS，再与评价一起提交
 */
class OrderEvaluationFragment : BaseDialogFragment<FragmentOrderEvaluationBinding>() {

    companion object {
        private const val KEY_ORDER_ID = "orderId"

        fun instance(orderId: String?) = OrderEvaluationFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ORDER_ID, orderId)
            }
        }
    }

    private var orderId: String? = null

    private var commentListener: OnCommentOrderListener? = null

    private val mViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(OrderViewModel::class.java)
    }

    private val photoAdapter: OrderPhotoAdapter by lazy {
        // At most three photos; the add cell launches pickPhoto, which is already set when this
        // lazy lambda first runs.
        OrderPhotoAdapter(this, 3) { pickPhoto.launch("image/*") }
    }

    // Registered with the fragment, before it starts; a picked image joins the photos.
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { UriUtils.uri2File(it) }?.let { file ->
            photoAdapter.showPhotos(photoAdapter.photos + file.absolutePath)
        }
    }

    fun setOnCommentOrderListener(listener: OnCommentOrderListener) {
        commentListener = listener
    }

    override fun initParams(bundle: Bundle) {
        orderId = bundle.getString(KEY_ORDER_ID)
    }

    override fun initDataObserver() {
        with(binding) {
            // Whole steps only, so the rating read at submit is already a whole number of stars.
            rbRating.stepSize = 1f
            rvComment.layoutManager = GridLayoutManager(mContext, 4)
            rvComment.adapter = photoAdapter
            photoAdapter.showPhotos(emptyList())
            edtInput.doAfterTextChanged { tvLimitTips.text = "${it?.length ?: 0}/200" }
            ibCloseWindow.setOnClickListener { dismiss() }
            btnSubmit.setOnClickListener { submitComment() }
        }
    }

    private fun submitComment() {
        // toInt truncates, e.g. a rating of 4.0 gives 4 stars; an untouched bar reads 0 and is
        // refused, so at least one star is required.
        val star = binding.rbRating.rating.toInt()
        if (star < 1) {
            ToastUtils.showShort("请为课程评分")
            return
        }
        // The text goes out untrimmed and may be null or empty; only the rating is checked. START
        // shows loading, SUCCESS notifies commentListener and dismisses, and other statuses only
        // hide loading.
        mViewModel.submitOrderComment(orderId, star, binding.edtInput.text?.toString(), photoAdapter.photos)
            .observe(this, Observer {
                when (it.status) {
                    Status.START -> showLoading("正在提交...")
                    Status.SUCCESS -> {
                        hideLoading()
                        ToastUtils.showShort("评价成功！")
                        commentListener?.onCommentOrder()
                        dismiss()
                    }
                    else -> hideLoading()
                }
            })
    }

    override fun isCanceledOnTouchOutside() = false

    override fun dialogGravity() = Gravity.BOTTOM

    interface OnCommentOrderListener {
        fun onCommentOrder()
    }
}
