package app.chat.ui2

import android.content.Context
import dispatch.Dispatchers2
import themes.ThemedContext
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ZohoSalesIQ

// Shows the operators-unavailable dialog in the current theme and hands the answer to the callback.
suspend fun loadThemedDialog(callback: (Boolean) -> Unit, context: Context?) {
    val mContext = context ?: MobilistenInitProvider.L()
    val style = ZohoSalesIQ.getStyleForCurrentThemeMode()
    // Wraps the context so the dialog uses the style of the current theme mode.
    val themedContext = ThemedContext(mContext, style)

    val answer = Dispatchers2.execute {
        showOperatorsUnavailableDialog(themedContext)
    }
    // Called only after the dialog has been answered.
    callback(answer)
}
