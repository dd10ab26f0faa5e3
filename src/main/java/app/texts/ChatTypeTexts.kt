package app.texts

import android.content.Context
import app.di.ServiceLocator
import livechat.channel.messages.ChannelResponses

/**
 * What the visitor is told when no operator takes the conversation now and it is left as a
 * message: the channel's offline answer for a chat or for a call (its own text or the app's).
 * The answer reads the application's context itself; [context] is the caller's.
 */
object ChatTypeTexts {
    @JvmStatic
    fun forChat(@Suppress("UNUSED_PARAMETER") context: Context): String =
        ChannelResponses.getChatOfflineResponse(ServiceLocator.getChannel())

    @JvmStatic
    fun forCall(@Suppress("UNUSED_PARAMETER") context: Context): String =
        ChannelResponses.getCallOfflineResponse(ServiceLocator.getChannel())
}
