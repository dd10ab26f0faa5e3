/*
 * Reports an article action by reading both knowledge-base listener slots, turning the action into
 * a ResourceFeedback by its constant name, and launching one notifying block on AppScope with the
 * main dispatcher.
 */
package analytics

import app.knowledgebase2.ResourceFeedback
import app.knowledgebase2.ResourceFeedbackContinuation
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.salesiqembed.KnowledgeBaseListeners
import com.zoho.salesiqembed.ResourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import scope.AppScope

/** Tells the app's knowledge-base listeners, on the main thread, what the visitor did with an article. */
object KnowledgeBaseEvents {

    @JvmStatic
    fun trackArticleAction(action: ArticleActionType, articleId: String?) {
        val listener = KnowledgeBaseListeners.listener
        val faqListener = KnowledgeBaseListeners.faqListener
        // With neither listener set there is nobody to notify, so no coroutine is launched at all.
        if (listener == null && faqListener == null) return
        // valueOf matches by name, so each ArticleActionType needs a ResourceFeedback constant of
        // the same name, or this throws IllegalArgumentException.
        val feedback = ResourceFeedback.valueOf(action.name)
        @Suppress("UNCHECKED_CAST")
        val block = ResourceFeedbackContinuation(feedback, listener, ResourceType.Articles, Resource(articleId), faqListener, null)
            as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        AppScope.launch(Dispatchers.Main, block = block)
    }
}
