// Stand-in for the Flutter share plugin's Android code (not served by any registry): builds the
// share intents and starts the system share sheet for a result.
package sharing

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import dev.fluttercommunity.plus.share.SharePlusPendingIntent
import results.ShareSuccessManager
import java.io.File
import java.io.FileNotFoundException

class Share(
    private val context: Context,
    private val activity: Activity?,
    private val manager: ShareSuccessManager,
) : j7.i_2(context) {

    /** The file provider's authority ("<package>.flutter.share_provider", ChatSdkSupplier's last kind). */
    private val providerAuthority: Lazy<Any?> = lazy(app.chat.ChatSdkSupplier(5, this))

    fun share(text: String, subject: String?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        startChooser(intent)
    }

    fun shareFiles(paths: List<String?>, mimeTypes: List<String>?, text: String?, subject: String?) {
        val uris = ArrayList<Uri>()
        for (path in paths) {
            val file = File(path ?: throw FileNotFoundException("null path"))
            if (!file.exists()) throw FileNotFoundException(path)
            // Gives URIs for the files where they lie; share_plus copies each file into its own
            // cache folder first.
            uris.add(FileProvider.getUriForFile(context, providerAuthority.value as String, file))
        }
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = commonMimeType(mimeTypes)
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text)
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startChooser(intent)
    }

    /** One type for all files: the shared type, else the shared family ("image/&#42;"), else any. */
    private fun commonMimeType(mimeTypes: List<String>?): String {
        if (mimeTypes.isNullOrEmpty()) return "*/*"
        if (mimeTypes.distinct().size == 1) return mimeTypes[0]
        val families = mimeTypes.map { it.substringBefore('/') }.distinct()
        return if (families.size == 1) families[0] + "/*" else "*/*"
    }

    private fun startChooser(intent: Intent) {
        val chosen = PendingIntent.getBroadcast(
            context, 0, Intent(context, SharePlusPendingIntent::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val chooser = Intent.createChooser(intent, null, chosen.intentSender)
        if (activity != null) {
            activity.startActivityForResult(chooser, REQUEST_CODE)
        } else {
            context.startActivity(chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            manager.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null)
        }
    }

    companion object {
        const val REQUEST_CODE = 22643
    }
}
