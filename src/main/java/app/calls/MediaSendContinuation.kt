/*
 * Sends a media response on by passing its conversation id and the LiveChat screen name to the
 * view model's service.
 */
package app.calls

import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.utils.LiveChatUtil

class MediaSendContinuation(
    private val viewModel: MediaViewModel,
    private val mediaResponse: MediaResponse
) {
    suspend operator fun invoke() {
        // The service is read once, when invoke runs, not at construction.
        val service = viewModel.service.value
        service.resolve(
            LiveChatUtil.getScreenName(),
            mediaResponse.conversationId,
        )
    }
}
