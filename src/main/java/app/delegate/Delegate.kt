package app.delegate

/** A step handed a value to handle (its frame, app.chat.actions2.DelegateContinuation, re-enters [handle]). */
fun interface Delegate {
    suspend fun handle(value: Any?): Any?
}
