/*
 * Requests a transcript resync only when this chat is the open one and its status equals 4, and
 * returns without syncing if the chat id is null.
 */
package app.chat4

import obrevel.MessageScrollTarget
import prefs.ChatPreferences
import preferences.ChatPreferencesHelper

internal suspend fun syncTranscriptCoroutine(fragment: ChatFragment) {
    if (ChatPreferences.getOpenChat().chatId == fragment.chat?.chid &&
        fragment.chat?.status == 4
    ) {
        ChatPreferencesHelper.touch()
        // The second-to-last flag stays true until the view model reports its first transcript
        // call complete.
        fragment.getChatViewModel().syncMessagesTranscript(
            fragment.chat?.convID,
            fragment.chat?.visitorid, fragment.chat!!.chid ?: return, fragment.chat?.rchatid, null, null,
            null, fragment.chat?.status == 7,
            !fragment.getChatViewModel().isInitialTranscriptCallCompleted(), MessageScrollTarget.Reconnection
        )
    }
}
