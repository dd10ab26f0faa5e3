package app.chat.ui

import androidx.lifecycle.lifecycleScope
import availability.ChatAvailability
import com.zoho.livechat.android.modules.common.domain.entities.Form
import kotlinx.coroutines.launch

/** Loads the brand's pre-chat form for the operators' status now and hands it to the form screen. */
internal object PreChatFormLoader {
    @JvmStatic
    fun load(host: SendFileTask) {
        host.lifecycleScope.launch {
            val status = ChatAvailability.getStatus(false, false, null)
            host.showForm(ChatAvailability.getBrandRepository().getForm(false, null, status).data as Form?)
        }
    }
}
