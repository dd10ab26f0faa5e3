package transfer

import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentHashMap

/** File transfers of the chat: the running send jobs, so a transfer can be found and cancelled. */
class FileUploadManager private constructor() {

    companion object {
        /** The coroutine sending each message with a file, keyed "chatId_messageId". */
        @JvmField
        val uploadJobs: MutableMap<String, Job> = ConcurrentHashMap()
    }
}
