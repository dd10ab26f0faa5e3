package app.callbacks

/**
 * A chat start's callback under the name the trigger's start gives it: the public API's
 * ResultCallback (StartChatContinuation and ChatResultHandler hand the same callbacks on as ResultCallbacks).
 */
typealias ChatCallback = ej.ResultCallback
