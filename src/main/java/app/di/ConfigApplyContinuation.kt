/*
 * Fetches the form through the located status service, then runs the optional callback.
 */
package app.di

import app.brand.FormFetcher
import app.chat.status.ChatStatus

suspend fun applyConfig(flag: Boolean, status: ChatStatus, callback: (() -> Unit)?) {
    (ServiceLocator.statusLazy.value as FormFetcher).fetchForm(flag, null, status)
    callback?.invoke()
}
