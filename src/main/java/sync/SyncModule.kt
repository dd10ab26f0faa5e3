package sync

/** The parts of the visitor's data that can be fetched again from the chat server; Chat is the conversation list. */
enum class SyncModule {
    Chat
}
