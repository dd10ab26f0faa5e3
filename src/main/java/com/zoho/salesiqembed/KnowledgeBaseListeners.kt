package com.zoho.salesiqembed

import com.zoho.livechat.android.listeners.SalesIQFAQListener
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.SalesIQKnowledgeBaseListener

/** The knowledge-base listeners the app registered; null while none is. */
object KnowledgeBaseListeners {
    @JvmField
    @Volatile
    var listener: SalesIQKnowledgeBaseListener? = null

    @JvmField
    @Volatile
    var faqListener: SalesIQFAQListener? = null
}
