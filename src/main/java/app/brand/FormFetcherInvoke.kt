package app.brand

import app.chat.status.ChatStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import repository.BrandRepository

/*
 * The form fetch as the chat view model calls it (SyncFormUseCase): the shell is Java, the fetch
 * a suspend call, so the call form is written here as an extension.
 */

/** Fetches the form for the status (again when forceRefresh) and keeps it for the chat. */
suspend operator fun FormFetcher.invoke(forceRefresh: Boolean, downForId: String?, appStatus: ChatStatus): SalesIQResult<Form?> =
    (brandRepository as BrandRepository).getForm(forceRefresh, downForId, appStatus)
