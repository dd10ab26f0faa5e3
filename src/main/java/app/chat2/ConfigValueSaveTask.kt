/*
 * Passes the stored value to joinConversation on the conversations repository.
 */
package app.chat2

internal class ConfigValueSaveTask(private val key: String, private val value: String) {
    suspend fun run() {
        ChatConfig.conversationsNotifier.value.conversationsRepository.joinConversation(value)
    }
}
