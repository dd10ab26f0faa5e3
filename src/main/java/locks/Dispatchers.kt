package locks

/** The message lock under the name the push's message routines use. */
typealias Dispatchers = app.coroutines.ChatMutex
