// Stand-in for the Flutter share plugin's result manager (not served by any registry): holds the
// one pending share call and answers it when the share sheet returns.
package results

import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import sharing.Share
import java.util.concurrent.atomic.AtomicBoolean

class ShareSuccessManager : PluginRegistry.ActivityResultListener {
    val isAvailable = AtomicBoolean(true)
    var pendingResult: MethodChannel.Result? = null

    /** The share sheet closed: the pending call gets the chosen app ("" when none was chosen). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?): Boolean {
        if (requestCode != Share.REQUEST_CODE) return false
        pendingResult?.success(SharePlusPendingIntent.result)
        pendingResult = null
        isAvailable.set(true)
        return true
    }
}
