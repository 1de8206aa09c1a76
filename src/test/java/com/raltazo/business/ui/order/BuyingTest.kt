/*
 * Robolectric tests of buying a course, paying, the order list and detail page, reviews,
 * after-sale requests and membership, each signing in through UserViewModel before launching the
 * main activity. Views are searched through every shown window, top window first, so views in
 * dialogs are found before the activity's. Payment answers are made the way the SDKs would: the
 * WeChatInstalled shadow, used only by tests that name it, makes the app treat WeChat as
 * installed. answerAsWeChat then sends a PayResp into WXPayEntryActivity, and sendFromPage plays
 * the web page's side of QMUI's JavaScript bridge. Results are checked on screen, in toasts and in
 * the stub server's store.
 */
package com.raltazo.business.ui.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.startup.TestAppStart
import com.google.android.material.tabs.TabLayout
import com.qmuiteam.qmui.widget.webview.QMUIBridgeWebViewClient
import com.raltazo.base.feature.exception.ApiException
import com.raltazo.base.feature.pay.ThirdPayHandler
import com.raltazo.base.io.storage.MMKVPreference
import com.raltazo.base.objects.entity.PayResponse
import com.raltazo.base.repository.rxobserver.IObserverListener
import com.raltazo.base.objects.enums.ProType
import com.raltazo.business.R
import com.raltazo.business.model.CourseViewModel
import com.raltazo.business.model.UserViewModel
import com.raltazo.business.repository.OrderRepository
import com.raltazo.business.ui.CareMainActivity
import com.raltazo.business.ui.home.WebBridgeFragment
import com.raltazo.business.ui.index.CourseDetailFragment
import com.raltazo.business.ui.answerPicker
import com.raltazo.business.ui.launchMain
import com.raltazo.business.ui.settle
import com.raltazo.business.ui.startLoggedOut
import com.raltazo.business.ui.windows
import com.raltazo.business.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode

/** Buying, orders and membership, from the pages a user opens, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
class BuyingTest {
    /**
     * Set by launch; every helper that reads texts, toasts or the current fragment needs a test to
     * have called it first.
     */
    private lateinit var activity: CareMainActivity
    /**
     * Set only inside the launch block of anOrderPastItsDeadlineRefusesToPay, where an order is
     * created before the app starts.
     */
    private lateinit var orderNo: String

    /** Test code only: WeChat counts as installed here; the test then answers as WeChat would. */
    @Implements(className = "com.raltazo.base.feature.pay.ThirdPayHandler\$Companion")
    class WeChatInstalled {
        /**
         * Replaces checkCanPay on ThirdPayHandler's companion with a constant true, so the WeChat
         * pay path goes on to send a request.
         */
        @Implementation
        fun checkCanPay(listener: IObserverListener<PayResponse>?) = true
    }

    @Before
    fun start() {
        startLoggedOut()
    }

    @Test
    fun buyingCreatesAnUnpaidOrderThatAnUnpaidAnswerLeavesUnpaid() {
        // Signing in before launchMain lets the app start with the user already stored.
        launch { UserViewModel().accountLogin("demo", "demo123") }
        activity.startFragment(CourseDetailFragment.instance("c3"))
        settle { texts().contains("急危重症护理") }
        click(R.id.ib_course_purchase)
        // Kept to check later that a refused WeChat payment leaves this page on top.
        val settlePay = activity.currentFragment as SettlePayFragment
        assertTrue(texts().containsAll(listOf("急危重症护理", "年费会员本单可省¥59.8", "¥299.0")))

        // Alipay's SDK answers here as a payment that did not go through; WeChat is not installed.
        click(R.id.btn_pay_now)
        // The Alipay answer comes later, so the wait ends only once a toast has been shown.
        settle { toasts().isNotEmpty() }
        assertEquals("支付失败", toast())
        click(R.id.rl_pay_wx)
        click(R.id.btn_pay_now)
        assertEquals("您没有安装微信！", toast())
        assertEquals(settlePay, activity.currentFragment)
        // A local Alipay order with no signing key is refused, not crashed on.
        var failure: String? = null
        // Called directly with 299.0, not through the page, so the refusal can be seen reaching
        // onFailure.
        ThirdPayHandler.aliPayLocal(activity, 299.0, "急危重症护理", "课程", object : IObserverListener<PayResponse> {
            override fun onSuccess(msg: String, result: PayResponse) {}
            override fun onFailure(e: ApiException) { failure = e.message }
        })
        settle { failure != null }
        assertEquals("支付失败", failure)

        // Leaving asks first; the order waits for payment under My orders.
        activity.onBackPressed()
        settle()
        clickText("暂时放弃")
        activity.onBackPressed()
        settle()
        openOrders(1)
        // row waits until this course's order row is shown on tab 1.
        val row = row("急危重症护理")
        assertTrue(texts(row).containsAll(listOf("待支付", "¥299.0")))
    }

    @Test
    @Config(shadows = [WeChatInstalled::class], instrumentedPackages = ["com.raltazo.base.feature.pay"])
    fun aPaymentThatGoesThroughPaysTheOrderAndTheCourseIsBought() {
        launch { UserViewModel().accountLogin("demo", "demo123") }
        activity.startFragment(CourseDetailFragment.instance("c2"))
        settle { texts().contains("内科护理精讲") }
        val detail = activity.currentFragment as CourseDetailFragment
        click(R.id.ib_course_purchase)
        click(R.id.rl_pay_wx)
        click(R.id.btn_pay_now)
        // ERR_OK is the success code, after which the pay page must close and the course detail
        // come back on top.
        answerAsWeChat(BaseResp.ErrCode.ERR_OK)
        settle { activity.currentFragment == detail }

        assertTrue(toasts().contains("支付成功！"))
        assertTrue(detail.requireView().findViewById<View>(R.id.tv_purchased).isShown)
        // A new request for c2; settle lets it answer before its value is read.
        val course = CourseViewModel().getCourseInfo("c2")
        settle()
        assertEquals("1", course.value?.data?.isHaveBought)
    }

    @Test
    fun anOrderPastItsDeadlineRefusesToPay() {
        launch {
            UserViewModel().accountLogin("demo", "demo123")
            settle()
            // The order is made through OrderRepository before the app starts, so it is already in
            // the list on tab 1.
            val order = OrderRepository().requestCourseOrder("c3")
            settle { order.value?.data != null }
            orderNo = order.value!!.data!!.orderNo
        }
        openOrders(1)
        // The order's page stays open while its pay deadline passes.
        val deadline = System.currentTimeMillis() + 5_000
        // The stub server's deadline is set 5 s (5_000 ms) ahead, so it passes while the order's
        // page is open.
        TestAppStart.server.store().setPayDeadline(orderNo, deadline)
        row("急危重症护理").performClick()
        settle()
        assertTrue(activity.currentFragment is OrderDetailFragment)
        // Waits for both the expiry text and the real clock passing the deadline, so the pay tap
        // below comes after expiry.
        settle { texts().contains("该订单已失效") && System.currentTimeMillis() > deadline }
        click(R.id.btn_pay)
        assertEquals("该订单已失效，请重新生成订单！", toast())
    }

    @Test
    fun aReviewWithStarsTextAndAPhotoReachesTheServerAndTheOrderLeavesToReview() {
        launch { UserViewModel().accountLogin("vip", "vip123") }
        openOrders(2)
        // On tab 2 the row's btn_order_pay opens the review page for this course.
        row("急危重症护理").findViewById<View>(R.id.btn_order_pay).performClick()
        settle()
        (find(R.id.rb_rating) as RatingBar).rating = 4f
        (find(R.id.edt_input) as TextView).text = "讲解清楚，案例实用"
        // Counted before the photo is picked, so one more stored object afterwards is the review's
        // photo.
        val stored = TestAppStart.server.store().objectKeys().size
        pickPhoto()
        click(R.id.btn_submit)
        settle { toasts().contains("评价成功！") }

        assertTrue(toasts().contains("评价成功！"))
        assertEquals(stored + 1, TestAppStart.server.store().objectKeys().size)
        assertTrue(texts().contains("暂无待评价订单"))
    }

    @Test
    fun anAfterSaleRequestAndItsRevokeChangeTheOrder() {
        launch { UserViewModel().accountLogin("vip", "vip123") }
        openOrders(0)
        // The request page must show the amount ¥159.2 before the reason is entered.
        askForAfterSale("内科护理精讲") { assertTrue(texts().contains("¥159.2")) }
        assertTrue(texts(row("内科护理精讲")).containsAll(listOf("售后中", "售后进度")))
        // A fourth order tab is present while the after-sale is open; after the revoke there are
        // 3.
        assertEquals(4, (find(R.id.tab_layout) as TabLayout).tabCount)

        row("内科护理精讲").findViewById<View>(R.id.btn_order_sale).performClick()
        settle()
        assertTrue(activity.currentFragment is AfterSaleProgressFragment)
        assertTrue(texts().containsAll(listOf("内容与介绍不符", "¥159.20")))
        click(R.id.btn_revert)
        settle(40)
        assertTrue(activity.currentFragment is OrderFragment)
        assertTrue(texts(row("内科护理精讲")).contains("售后"))
        assertEquals(3, (find(R.id.tab_layout) as TabLayout).tabCount)
    }

    @Test
    fun anAfterSaleRevokedOnItsOrderPageStopsTheWaitTimer() {
        launch { UserViewModel().accountLogin("vip", "vip123") }
        openOrders(0)
        askForAfterSale("内科护理精讲")
        row("内科护理精讲").performClick()
        settle()
        // The wait line must match 已等待00:00:0 and one digit, so only 0 to 9 seconds of waiting,
        // shown with hours, minutes and seconds.
        assertTrue(activity.currentFragment is OrderDetailFragment)
        // The wait counts whole hours too.
        assertTrue(texts().toString(), texts().any { Regex("已等待00:00:0\\d，了解进度 >").matches(it) })

        click(R.id.btn_pay)
        // The condition never holds, so settle runs for its full 2_500, giving a timer still
        // running time to change the page.
        settle(2_500) { false }
        // Text expected on the page once the revoke has gone through.
        assertTrue(texts().contains("慢慢人生路，我们在找寻方向"))
    }

    @Test
    @Config(shadows = [WeChatInstalled::class], instrumentedPackages = ["com.raltazo.base.feature.pay"])
    fun theJoinMembershipMessageOpensThePayChoiceForAMemberOrder() {
        launch { UserViewModel().wxLogin("wx-demo-code") }
        mineTab()
        click(R.id.rl_layout_pro)
        val page = activity.currentFragment as WebBridgeFragment
        // The page's joinMembership message must open PayTypeFragment as a dialog tagged pay-type.
        sendFromPage(page, JSONObject().put("action", "joinMembership"))
        val payType = activity.supportFragmentManager.findFragmentByTag("pay-type") as PayTypeFragment
        assertTrue(payType.dialog!!.isShowing)

        click(R.id.fl_pay_wx)
        click(R.id.btn_pay_now)
        answerAsWeChat(BaseResp.ErrCode.ERR_OK)
        // The stored user becomes YEARLY only after the payment answer has been handled.
        settle { MMKVPreference.instance.user?.type == ProType.YEARLY }
        assertEquals(ProType.YEARLY, MMKVPreference.instance.user?.type)
        assertFalse(activity.currentFragment is WebBridgeFragment)
        assertTrue(texts().contains("年度 Pro 会员"))
    }

    /** Signs in through the app's own code, then starts the app as the phone does. */
    private fun launch(signIn: () -> Unit) {
        signIn()
        settle()
        activity = launchMain()
    }

    /**
     * Position 2 of the main tab bar is the Mine tab; clicking the tab's own view selects it as a
     * user tap would.
     */
    private fun mineTab() {
        (find(R.id.tab_layout) as TabLayout).getTabAt(2)!!.view.performClick()
        settle()
    }

    /** Mine tab, its orders row, then the order tab at this position. */
    private fun openOrders(tab: Int) {
        mineTab()
        click(R.id.fl_user_order)
        assertTrue(activity.currentFragment is OrderFragment)
        (find(R.id.tab_layout) as TabLayout).getTabAt(tab)!!.view.performClick()
        settle()
    }

    /** The shown order row of this course. */
    private fun row(title: String): View {
        // Searches windows top first for an rl_order_parent whose texts include the title; settle
        // repeats the search until one is shown.
        fun shown() = roots().firstNotNullOfOrNull { root ->
            views(root).firstOrNull { it.id == R.id.rl_order_parent && texts(it).contains(title) }
        }
        settle { shown() != null }
        return shown()!!
    }

    /** From the order list, asks for an after-sale of this course's order; [onPage] looks at the request page first. */
    private fun askForAfterSale(title: String, onPage: () -> Unit = {}) {
        // Opens the request page from the row, writes the reason and submits, with a longer settle
        // for the submission.
        row(title).findViewById<View>(R.id.btn_order_sale).performClick()
        settle()
        onPage()
        (find(R.id.edt_input) as TextView).text = "内容与介绍不符"
        click(R.id.btn_submit)
        settle(40)
    }

    /** WeChat, having taken the pay request, hands its result to the app's pay entry. */
    private fun answerAsWeChat(errCode: Int) {
        // The callback is set once the app has sent its pay request; answering earlier would find
        // nothing to call.
        settle { ThirdPayHandler.wxPayCallBack != null }
        val result = Bundle()
        // PayResp writes its fields into the bundle, as WeChat's own reply carries them.
        PayResp().apply { this.errCode = errCode }.toBundle(result)
        // send only starts an activity; Robolectric records the intent instead of opening it, so
        // the test takes it below.
        MMessageActV2.send(activity, MMessageActV2.Args().apply {
            targetPkgName = activity.packageName
            targetClassName = "${activity.packageName}.wxapi.WXPayEntryActivity"
            bundle = result
        })
        // WeChat marks what it sends as its own.
        val entry = shadowOf(activity).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        // The intent must target the app's WXPayEntryActivity, which setup then creates with this
        // intent, handing it the result.
        assertEquals(WXPayEntryActivity::class.java.name, entry.component!!.className)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, entry).setup()
        settle()
    }

    /** The image picker answers with a photo, as the gallery would. */
    private fun pickPhoto() {
        click(R.id.iv_photo)
        // answerPicker answers the open picker with a file named review.png, as a gallery choice
        // would.
        answerPicker(activity, "review.png")
        settle()
    }

    /** The page's script sends a message through QMUI's bridge: it flags a message, then hands the queue over. */
    private fun sendFromPage(page: WebBridgeFragment, data: JSONObject) {
        val webView = page.mWebView!!
        val client = shadowOf(webView).webViewClient as QMUIBridgeWebViewClient
        // This URL tells the client a message is waiting, so it runs script to fetch the queue.
        client.shouldOverrideUrlLoading(webView, QMUIBridgeWebViewClient.QMUI_BRIDGE_HAS_MESSAGE)
        // The queue is a JSON array holding one message with callback id cb_1 and the given data.
        val queue = JSONArray().put(JSONObject().put("callbackId", "cb_1").put("data", data)).toString()
        // evaluateJavascript results come JSON-encoded, so the queue string is quoted before being
        // passed to the callback the client registered.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(JSONObject.quote(queue))
        settle()
    }

    /**
     * firstNotNullOf throws when no shown window has the id, so a missing view fails the test at
     * once.
     */
    private fun find(id: Int): View = roots().firstNotNullOf { root -> views(root).firstOrNull { it.id == id } }

    private fun click(id: Int) {
        var target = find(id)
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        settle()
    }

    private fun clickText(text: String) {
        var target = roots().firstNotNullOf { root -> views(root).firstOrNull { it is TextView && it.text.toString() == text } }
        while (!target.isClickable) target = target.parent as View
        target.performClick()
        settle()
    }

    /** The texts of the toasts shown so far (ToastUtils shows each in its own view). */
    private fun toasts(): List<String> {
        fun of(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { of(v.getChildAt(it)) } else emptyList()
        // shownToasts holds every toast since the test began, so this list only grows within a
        // test.
        return shadowOf(activity.application).shownToasts.flatMap { of(it.view) }
    }

    /**
     * The newest toast's first text, or null with no toasts.
     */
    private fun toast(): String? = toasts().lastOrNull()

    /** The windows on screen, top first (dialogs above the activity). */
    private fun roots(): List<View> = windows().filter { it.isShown }.reversed()

    /**
     * A hidden view cuts off its whole subtree, so texts under hidden parents are ignored.
     */
    private fun views(v: View): List<View> = if (!v.isShown) emptyList()
    else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * With no root all shown windows are read; with a root only that view and its shown
     * descendants.
     */
    private fun texts(root: View? = null): List<String> =
        (root?.let { listOf(it) } ?: roots()).flatMap { views(it) }.filterIsInstance<TextView>().map { it.text.toString() }
}
