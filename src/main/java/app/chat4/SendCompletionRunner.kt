package app.chat4

/** After an attachment is sent: the list shows the newest message (the sent file). */
internal class SendCompletionRunner(private val fragment: ChatFragment) {
    fun run() = fragment.scrollToBottom()
}
