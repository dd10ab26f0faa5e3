package app.data

/** The token refresh's name for the app's outcome callback. */
typealias Repository = callbacks.ResultCallback
