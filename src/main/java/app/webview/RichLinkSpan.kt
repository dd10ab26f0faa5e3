package app.webview

import com.zoho.livechat.android.utils.LiveChatUtil

/** A link in a web view's text; a file chooser opened from it reports its failure here. */
class RichLinkSpan {
    companion object {
        /** A failed file pick is logged; the page gets no files. */
        @JvmStatic
        fun handleError(error: Throwable) = LiveChatUtil.log(error)
    }
}
