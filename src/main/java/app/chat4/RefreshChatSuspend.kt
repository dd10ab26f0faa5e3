/*
 * Leaves the missed conversation for the current chat's chid, and throws if no chat is set.
 */
package app.chat4

suspend fun ChatFragment.refreshChat() {
    leaveMissedConversation(chat!!.chid)
}
