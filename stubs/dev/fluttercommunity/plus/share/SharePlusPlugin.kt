// Stand-in for the Flutter share plugin's registration (not served by any registry): joins the
// share handler, the Share and its result manager on the plugin's channel.
package dev.fluttercommunity.plus.share

import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import results.ShareSuccessManager
import share.SharePlusMethodHandler
import sharing.Share

object SharePlusPlugin {
    const val CHANNEL = "share"

    @JvmStatic
    fun register(activity: FlutterActivity) {
        val manager = ShareSuccessManager()
        activity.addActivityResultListener(manager)
        val share = Share(activity, activity, manager)
        MethodChannel(activity.flutterEngine.dartExecutor, CHANNEL)
            .setMethodCallHandler(SharePlusMethodHandler(share, manager))
    }
}
