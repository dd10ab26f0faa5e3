package app.launcher

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import prefs.ChatPreferences
import common.TimeUtils
import com.appsbunches.alreefstore.R
import com.bumptech.glide.c_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.ActivityLifecycleTracker

/**
 * Updates or removes the chat bubble (FAB launcher) based on the provided activity and settings.
 *
 * @param activity The current active activity where the launcher should be added or removed.
 * @param force Whether to forcefully refresh the launcher.
 * @param checkPrevious If true, also attempts to manage the launcher for the previous activity in the stack.
 */
suspend fun CoroutineScope.refreshChatBubbleCoroutine(activity: Activity?, force: Boolean, checkPrevious: Boolean) {
    try {
        // Runs before the null and suppression checks, so visibility is refreshed even when
        // nothing else is.
        LauncherManager.refreshLauncherVisibility()
        activity ?: return
        // While suppressed, the launcher views are left untouched.
        if (TimeUtils.launcherSuppressed.value == true) return

        LiveChatUtil.log("refreshChatBubble | activity name: ${activity.javaClass.canonicalName}")

        // Views are looked up by the activity's hash code. A miss leaves fab and badge null.
        val activityViews = TimeUtils.launcherViews[activity.hashCode()]
        val fab = activityViews?.findViewById<FloatingActionButton>(R.id.siq_fab)
        val badge = activityViews?.findViewById<TextView>(R.id.siq_launcher_badge)
            ?.apply {
                ChatPreferences.current().typeface.let { typeface = it }
            }

        val shouldShow = LauncherManager.shouldShowLauncher(activity)

        if (!shouldShow) {
            LauncherManager.removeLauncher(activity, null)
            if (checkPrevious) {
                val activityRefs = ActivityLifecycleTracker.instance.activityRefs
                // The previous activity is the second-to-last entry. With one entry or fewer there
                // is none.
                val previousActivity = if (activityRefs.size > 1) {
                    (activityRefs[activityRefs.size - 2] as java.lang.ref.WeakReference<*>).get() as Activity?
                } else null
                previousActivity?.let { LauncherManager.removeLauncher(it, null) }
            }
            return
        }

        // Missing views mean the launcher was never built here, so it is created rather than
        // updated.
        if (force || fab == null || badge == null) {
            LauncherManager.createLauncher(activity, force, shouldShow)
            return
        }

        LiveChatUtil.log("refreshChatBubble | updating launcher")

        val badgeContext = ContextThemeWrapper(activityViews?.context, ZohoSalesIQ.getStyleForCurrentThemeMode())
        badge.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(c_2.y0(badgeContext, R.attr.siq_launcher_unreadbadge_backgroundcolor))
        }
        val launcher = LauncherManager.currentLauncher

        // Without a current launcher the update is skipped, but launcherCreating is still set.
        if (launcher == null) {
            fab.invalidate()
            LauncherManager.launcherCreating = true
            return
        }

        // The launcher update runs on the IO dispatcher. The invalidate after it runs back on the
        // calling context.
        withContext(Dispatchers.IO) { chatLauncherUpdateCoroutine(launcher) }
        fab.invalidate()
        LauncherManager.launcherCreating = true
    } catch (e: Throwable) {
        // Failures are ignored; the bubble is left as it is.
    }
}
