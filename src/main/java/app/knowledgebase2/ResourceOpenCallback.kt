package app.knowledgebase2

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.SalesIQKnowledgeBaseListener
import com.zoho.salesiqembed.ResourceType

/**
 * Told what [articleOpen] found for the resource asked for: the app's knowledge-base listener
 * (null when none is registered), the resource's type, the stored resource (null when it is not
 * stored) and why it could not be looked up (null when it could).
 */
fun interface ResourceOpenCallback {
    fun onResult(listener: SalesIQKnowledgeBaseListener?, type: ResourceType, resource: Resource?, message: String?)
}

/** The success's data passed through [transform]; a failure stays as it is. */
internal inline fun <T, R> SalesIQResult<T>.map(transform: (T?) -> R): SalesIQResult<R> =
    if (isSuccess) SalesIQResult(transform(data)) else SalesIQResult(error!!)
