package messagesdomain

/** The messages repository as the message use cases hold it. */
interface MessageCleaner {

    /** Marks a message failed, or every message of its chain. */
    suspend fun markMessageAndChainFailed(conversationId: String, chatID: String): Result<Unit>
}
