/*
 * Saves a CaptionPayload, built from this provider's ProviderInfo through the chat coroutine
 * scope, into the common repository.
 */
package livechat.startup

import android.content.pm.ProviderInfo
import com.zoho.livechat.android.ZohoLiveChat
import coroutines.ChatCoroutineScope
import app.chat.status.CaptionPayload
import util.RepositoryProvider

internal class ProviderInitLambda(
    private val providerInfo: ProviderInfo,
) {
    suspend operator fun invoke() {
        val application = ZohoLiveChat.getApplicationManager()?.application
        // Throws NullPointerException if no application manager has been set yet.
        RepositoryProvider.commonRepository(application!!).save(
            CaptionPayload(ChatCoroutineScope.instance.fromProviderInfo(providerInfo))
        )
    }
}
