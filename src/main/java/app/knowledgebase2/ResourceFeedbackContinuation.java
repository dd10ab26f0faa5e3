/*
 * Coroutine body that reports one ResourceFeedback event for a resource to two optional listeners.
 * The knowledge base listener gets the widget context and the whole Resource; the FAQ listener
 * gets only the resource id. create copies all five captured values onto a new continuation, and
 * invoke runs invokeSuspend on that copy with Unit without suspending.
 */
package app.knowledgebase2;

import kotlin.NoWhenBranchMatchedException;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.listeners.SalesIQFAQListener;
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.SalesIQKnowledgeBaseListener;
import com.zoho.salesiqembed.e_2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResourceFeedbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects which pair of listener methods invokeSuspend calls; must be non-null, since
     * switching on a null enum throws NullPointerException.
     */
    public final ResourceFeedback action;
    /**
     * Passed unchanged as the first argument of every SalesIQKnowledgeBaseListener call and read
     * nowhere else.
     */
    public final e_2 widgetContext;
    /**
     * May be null; the knowledge base listener then receives null, and the FAQ listener receives a
     * null id.
     */
    public final Resource resource;
    public final SalesIQKnowledgeBaseListener listener;
    public final SalesIQFAQListener faqListener;

    public ResourceFeedbackContinuation(ResourceFeedback action, SalesIQKnowledgeBaseListener listener, e_2 widgetContext, Resource resource, SalesIQFAQListener salesIQFAQListener, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.listener = listener;
        this.widgetContext = widgetContext;
        this.resource = resource;
        this.faqListener = salesIQFAQListener;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResourceFeedbackContinuation(action, listener, widgetContext, resource, faqListener, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourceFeedbackContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        c_2.G1(result);
        // Each case calls the knowledge base listener first, then the FAQ listener, and returns
        // Unit only from the FAQ branch.
        switch (action) {
            case Opened:
                if (listener != null) {
                    listener.handleResourceOpened(widgetContext, resource);
                }
                if (faqListener != null) {
                    // Example: an Opened event for a resource whose getId gives "42" calls
                    // handleResourceOpened with the context and resource, then
                    // handleArticleOpened("42"), then returns Unit.
                    String id = null;
                    if (resource != null) {
                        id = resource.getId();
                    }
                    faqListener.handleArticleOpened(id);
                    return Unit.INSTANCE;
                }
                // Reached only when faqListener is null; execution then leaves the switch.
                break;
            case Closed:
                if (listener != null) {
                    listener.handleResourceClosed(widgetContext, resource);
                }
                if (faqListener != null) {
                    String id = null;
                    if (resource != null) {
                        id = resource.getId();
                    }
                    faqListener.handleArticleClosed(id);
                    return Unit.INSTANCE;
                }
                break;
            case Liked:
                if (listener != null) {
                    listener.handleResourceLiked(widgetContext, resource);
                }
                if (faqListener != null) {
                    String id = null;
                    if (resource != null) {
                        id = resource.getId();
                    }
                    faqListener.handleArticleLiked(id);
                    return Unit.INSTANCE;
                }
                break;
            case Disliked:
                if (listener != null) {
                    listener.handleResourceDisliked(widgetContext, resource);
                }
                if (faqListener != null) {
                    String id = null;
                    if (resource != null) {
                        id = resource.getId();
                    }
                    faqListener.handleArticleDisliked(id);
                    return Unit.INSTANCE;
                }
                break;
            // Covers any constant not handled above; with the four current ResourceFeedback values
            // it is never reached.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // No FAQ listener registered
        return null;
    }
}
