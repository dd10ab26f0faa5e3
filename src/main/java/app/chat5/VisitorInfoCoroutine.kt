/*
 * Reads name, email and phone from the VISITORDATA table nested under msg, and handles each value
 * that is present. A name is stored as the visitor name and is also passed to the repository
 * together with chid when the payload has one.
 */
package app.chat5

import com.bumptech.glide.c_2
import java.util.Hashtable
import keys.PreferenceKey
import app.settings.PreferenceStore

final class VisitorInfoCoroutine(
    private val manager: ChatMessageHandler,
    private val data: Hashtable<String, Any>,
) {
    suspend fun invokeSuspend() {
        // When msg is absent or is not a Hashtable, all three entries are null and nothing below
        // runs.
        val visitorData =
            ((data["msg"] as? Hashtable<*, *>)?.get("VISITORDATA") as Hashtable<*, *>?)
                .let {
                    arrayOf(it?.get("name")?.toString(), it?.get("email")?.toString(), it?.get("phone")?.toString())
                }

        visitorData[0]?.let { name ->
            PreferenceStore.edit().apply {
                putString(PreferenceKey.VisitorName, name)
                save(false)
            }
            if (data.containsKey("chid")) {
                manager.chatRepository
                    .fetchVisitorWmsId(
                        data["chid"].toString(),
                        name,
                    )
            }
        }
        visitorData[1]?.let { c_2.z1(it) }
        visitorData[2]?.let { PreferenceStore.put(PreferenceKey.VisitorPhone, it).save(false) }
    }
}
