package app.chat.actions2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads a value on the IO dispatcher and hands it to the block
internal suspend fun runInBackground(block: (Any?) -> Unit) {
    val result = withContext(Dispatchers.IO) {
        loadInBackground()
    }
    // The block runs back on the caller's dispatcher, not on IO.
    block(result)
}
