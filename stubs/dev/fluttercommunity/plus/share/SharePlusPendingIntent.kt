// Stand-in for the Flutter share plugin's chooser receiver (not served by any registry): the
// system tells it which app the user chose in the share sheet.
package dev.fluttercommunity.plus.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class SharePlusPendingIntent : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        result = chosen?.flattenToString() ?: ""
    }

    companion object {
        /** The app chosen for the last share, "" until one is chosen. */
        @JvmStatic
        var result: String = ""
    }
}
