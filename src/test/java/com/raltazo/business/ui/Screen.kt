package com.raltazo.business.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.startup.TestAppStart
import com.raltazo.base.io.storage.MMKVPreference
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The app started afresh against the replacement server: nobody logged in, the privacy terms agreed to. */
fun startLoggedOut() {
    TestAppStart.start()
    MMKVPreference.instance.logout()
    MMKVPreference.instance.privacyAgree = true
}

/** The launcher as the phone opens it; after its delay it opens CareMainActivity, settled. */
fun launchMain(): CareMainActivity {
    val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    return Robolectric.buildActivity(CareMainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get().also { settle() }
}

/** Lets the server's answers come back to the main thread. */
@JvmOverloads
fun settle(rounds: Int = 20) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
}

/** Settles until the condition holds (answers that come from other threads: the pay SDK, downloads), at most [millis]. */
fun settle(millis: Long = 20_000, condition: () -> Boolean) {
    val until = System.currentTimeMillis() + millis
    while (!condition() && System.currentTimeMillis() < until) settle(1)
}

/** The visible texts under a view, in layout order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The visible view under this one with this id ("id/name") or showing this text. */
fun find(view: View, what: String): View? = when {
    view.visibility != View.VISIBLE -> null
    if (what.startsWith("id/")) view.id > 0 && runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() == what.substring(3)
    else view is TextView && view.text.toString() == what -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), what) }
    else -> null
}

/** Taps the view showing the text (or the clickable row holding it, or the list row it is in). */
fun tap(root: View, text: String) {
    var view: View = find(root, text) ?: throw AssertionError("no $text in ${texts(root)}")
    while (!view.isClickable && view.parent is View) {
        val parent = view.parent as View
        if (parent is ExpandableListView) {
            parent.performItemClick(view, parent.getPositionForView(view), 0)
            settle()
            return
        }
        view = parent
    }
    view.performClick()
    settle()
}

/** A view shown in any window, the top one first, by id ("id/name") or by its text. */
fun find(what: String): View? = windows().asReversed().firstNotNullOfOrNull { find(it, what) }

/** Every window on screen (the activities, dialogs, popups), bottom first. */
@Suppress("UNCHECKED_CAST")
fun windows(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
    return ArrayList(views.get(global.getMethod("getInstance").invoke(null)) as List<View>)
}

/** Answers the app's request for an image (GET_CONTENT) with a small PNG, as the gallery would; returns the picture. */
fun answerPicker(activity: Activity, name: String): File {
    val picture = File(activity.cacheDir, name)
    picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    val request = generateSequence { shadowOf(activity).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    return picture
}
