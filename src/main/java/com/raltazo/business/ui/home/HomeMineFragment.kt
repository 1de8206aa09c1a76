/*
 * Shows the user header and the Pro membership card on the mine tab, and wires its entries to
 * click handler classes. initUserData redraws the whole view from the user stored in
 * MMKVPreference and from the offer held by the activity-scoped UserViewModel. It runs on start,
 * when either LiveData succeeds, on logout and member events from RxBus, and whenever the fragment
 * is shown again. The two RxBus subscriptions live until onDestroy cancels them.
 */
package com.raltazo.business.ui.home

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.raltazo.base.feature.extension.loadImage
import com.raltazo.base.feature.rxbus.RxBus
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.H5Options
import com.raltazo.base.objects.enums.ProType
import com.raltazo.base.objects.enums.Status
import com.raltazo.base.objects.event.LogoutEvent
import com.raltazo.base.objects.event.MemberEvent
import com.raltazo.base.ui.arch.BaseFragment
import com.raltazo.base.utils.RxUtils
import com.raltazo.business.R
import com.raltazo.business.databinding.FragmentHomeMineBinding
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.model.ViewModelFactory
import io.reactivex.disposables.Disposable
import com.raltazo.business.ui.setting.SettingFragment

/**
 * 首页 - 我的：头像、昵称、会员及有效期，以及各功能入口
 */
class HomeMineFragment : BaseFragment<FragmentHomeMineBinding>() {

    companion object {
        fun instance(): HomeMineFragment {
            return HomeMineFragment()
        }
    }

    private val userModel by lazy {
        // Activity-scoped, so the user and offer LiveData are shared with the other fragments of
        // the same activity.
        ViewModelProvider(baseFragmentActivity, ViewModelFactory())[UserViewModel::class.java]
    }

    /**
     * Held so that the subscription can be cancelled before a resubscribe and in onDestroy.
     */
    private var logoutDisposable: Disposable? = null
    private var memberDisposable: Disposable? = null

    override fun initParams(params: Bundle) {
    }

    override fun initDataObserver() {
        initViewClick()
        initBusinessEvent()

        // A login or a refreshed user shows at once.
        userModel.user.observe(this, Observer {
            if (it?.status == Status.SUCCESS) {
                initUserData()
            }
        })
        // The activity's offer is shown on the Pro card of a user who is not a member.
        userModel.memberActivityInfo.observe(this, Observer {
            if (it?.status == Status.SUCCESS) {
                initUserData()
            }
        })
        // Draws the stored state at once, without waiting for either LiveData to emit.
        initUserData()
        userModel.getProPurchaseInfo()
    }

    private fun initViewClick() {
        binding.rlMineHeader.setOnClickListener(HomeMineFragmentTopHeaderClick(this))
        binding.rlLayoutPro.setOnClickListener(HomeMineFragmentJoinProClick(this))
        binding.tvProProivilege.setOnClickListener(HomeMineFragmentProPrivilegeClick(this))
        binding.flUserOrder.setOnClickListener(HomeMineFragmentOrderClick(this))
        binding.flUserMessage.setOnClickListener(HomeMineFragmentMessageClick(this))
        binding.flUserWelfare.setOnClickListener(HomeMineFragmentWelfareClick(this))
        binding.flUserService.setOnClickListener(HomeMineFragmentServiceClick(this))
        binding.flUserSetting.setOnClickListener {
            startFragment(SettingFragment.instance())
        }
        binding.btnPlanInvite.setOnClickListener {
            startFragment(WebExplorerFragment.instance(H5Options.buildForInviteHelp("邀请助力")))
        }
    }

    private fun initBusinessEvent() {
        // Cancelling first means that calling this again replaces the old subscription instead of
        // adding a second one.
        RxUtils.cancel(logoutDisposable)
        logoutDisposable = RxBus.getInstance().toObservable(LogoutEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe { initUserData() }
        // A bought membership is stored with the user before this event is posted.
        RxUtils.cancel(memberDisposable)
        memberDisposable = RxBus.getInstance().toObservable(MemberEvent::class.java)
            .compose(RxUtils.bothMainScheduler())
            .subscribe { initUserData() }
    }

    /**
     * Shows the stored user; with none, the header keeps its login prompt.
     */
    private fun initUserData() {
        // Read fresh on every call rather than cached, so a login, logout or purchase saved to
        // storage shows on the next call.
        val user = MMKVPreference.getInstance().user
        if (user == null) {
            binding.ivUserAvatar.setImageResource(R.color.app_color_placeholder)
            binding.tvUserNickname.text = "点击登录"
            binding.tvMemberTitle.text = "登录后开始学习"
            binding.ivMemberV.visibility = View.GONE
        } else {
            // A null avatar leaves whatever image the view already has.
            user.avatar?.let { binding.ivUserAvatar.loadImage(this, it) }
            binding.tvUserNickname.text = user.name
            // The V badge shows for YEARLY and LIFE; the when below has no else, so these three
            // values cover every ProType.
            binding.ivMemberV.visibility = if (user.type == ProType.NONE) View.GONE else View.VISIBLE
            binding.tvMemberTitle.text = when (user.type) {
                ProType.YEARLY -> "年度 Pro 会员"
                ProType.LIFE -> "终身 Pro 会员"
                ProType.NONE -> "普通学员"
            }
        }
        // Logged-out and NONE users see the offer from memberActivityInfo, and each text falls
        // back to a fixed line when the offer or that field is missing; members see their
        // privilege and validity instead.
        if (user == null || user.type == ProType.NONE) {
            val activity = userModel.memberActivityInfo.value?.data
            binding.tvProProivilege.text = activity?.title?.let { "开通$it，尊享课程折扣" } ?: "开通会员 Pro，尊享课程折扣"
            binding.tvProAvailable.text = activity?.buyNumber?.let { "已有${it}人开通" } ?: "全年精品课程会员价"
        } else {
            binding.tvProProivilege.text = "Pro 会员特权"
            // LIFE shows a permanent line; YEARLY shows the expiration formatted as yyyy-MM-dd, or
            // nothing when no expiration time is stored.
            binding.tvProAvailable.text = if (user.type == ProType.LIFE) "永久有效"
            else user.expirationTime?.let { "有效期至 ${it.toString("yyyy-MM-dd")}" } ?: ""
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The user may have logged in or out on another page while this one was hidden.
        if (!hidden) {
            initUserData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both subscriptions end only here, not with the view, so they keep running while the
        // fragment is hidden.
        RxUtils.cancel(logoutDisposable)
        RxUtils.cancel(memberDisposable)
    }
}
