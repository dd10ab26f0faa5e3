/*
 * Shows web video full screen by adding the page's custom view to the current activity's decor
 * view and hiding the system bars. When the view is hidden, the saved UI flags and orientation are
 * put back. onShowCustomView stores its state in the shared fields, and onHideCustomView reads
 * those fields back and clears them, so each show must pair with a hide. A placeholder drawable
 * serves as the default video poster.
 */
package app.article2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import lifecycle.ApplicationManager
import app.util.orDefault
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.appsbunches.alreefstore.R

abstract class FullscreenVideoChromeClient : WebChromeClient() {

    var customView: View? = null
    var customViewCallback: CustomViewCallback? = null
    var originalSystemUiVisibility = 0
    var originalOrientation = 0

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // If a view is already showing, this request only hides it, and the new view is never
        // attached.
        if (customView != null) {
            onHideCustomView()
            return
        }

        val activity = ApplicationManager.currentActivity

        customView = view
        originalSystemUiVisibility = activity?.window?.decorView?.systemUiVisibility.orDefault()
        originalOrientation = activity?.requestedOrientation.orDefault()
        customViewCallback = callback

        // The view is added only when the decor view is a FrameLayout, and -1 (MATCH_PARENT) makes
        // it fill the decor view both ways.
        val decor = activity?.window?.decorView as? FrameLayout
        decor?.addView(view, FrameLayout.LayoutParams(-1, -1))

        activity?.window?.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )

    }

    override fun onHideCustomView() {
        val activity = ApplicationManager.currentActivity

        (activity?.window?.decorView as? FrameLayout)?.removeView(customView)
        customView = null

        // The flags and orientation saved on show are restored here, so they are valid only after
        // a show.
        activity?.window?.decorView?.systemUiVisibility = originalSystemUiVisibility
        activity?.requestedOrientation = originalOrientation

        // WebView is notified that the view is gone, then the callback is dropped so that a second
        // hide does not notify it again.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun getDefaultVideoPoster(): Bitmap? {
        val context = MobilistenInitProvider.getAppContext()!!.applicationContext ?: return null
        return BitmapFactory.decodeResource(context.resources, R.drawable.siq_placeholder)
    }
}
