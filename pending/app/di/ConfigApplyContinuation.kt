package app.di

import app.chat.status.ChatStatus

suspend fun applyConfig(flag: Boolean, status: ChatStatus, callback: (() -> Unit)?) {
    ServiceLocator.formFetcher.fetchForm(flag, null, status)
    // Runs only after fetchForm returns normally; a null callback is skipped.
    callback?.invoke()
}
