package com.zoho.livechat.android.ui.activities

import androidx.lifecycle.ViewModel

/** The chat activity's own state: the form fetcher (app.brand.FormFetcher) its start-up fetches the form with. */
class ChatActivityViewModel : ViewModel() {
    @JvmField
    val b: Lazy<Any?> = lazy(availability.ServiceFactory.sessionStore)
}
