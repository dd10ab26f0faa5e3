package com.zoho.livechat.android.modules.knowledgebase.ui.entities

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** A knowledge-base resource as the app's listeners are told of it. */
data class Resource(val id: String?) : SalesIQResource()
