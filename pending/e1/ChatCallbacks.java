/*
 * Bundles several unrelated one-argument callbacks, with kind picking both the behavior and how
 * the captured target is cast. onFailure serves kinds 0, 4 and 5 as completion handlers: it
 * records a store failure and closes the store, passes a coroutine's outcome to a future, or
 * cancels a task. The other kinds append to lists, build a context holder, resume a waiting
 * continuation, fill JSON fields, pass a chat to a callback or toggle an adapter's sections.
 * Appends use CollectionsKt.plus, which returns a new list and leaves the captured one unchanged.
 */
package e1;

import android.content.Context;
import android.view.View;

import a6.FutureSetter;
import app.knowledgebase.ResourceListType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse;
import com.zoho.livechat.android.utils.LiveChatUtil;
import g1.ConcreteStore;
import k4.ContextHolder;
import kotlin.Pair;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import p5.FutureHolder;
import kotlin.coroutines.Continuation;
import sa.CancellableTask;
import app.chat.adapter.ResourceAdapter;
import t0.ViewBackgroundCache;
import t0.ViewProperties;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

public final class ChatCallbacks extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ChatCallbacks(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    public final void onFailure(Throwable th) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // A null cause means normal completion, so the state flow keeps its current value.
                if (th != null) {
                    ((DataStoreImpl) obj).stateFlow.setValue(new FailureState(th));
                }
                DataStoreImpl dataStoreImpl = (DataStoreImpl) obj;
                // Checking the lazy's raw value first avoids building the store only to close it.
                if (dataStoreImpl.dataLazy.value != UNINITIALIZED_VALUE.INSTANCE) {
                    ((ConcreteStore) dataStoreImpl.dataLazy.getValue()).close();
                    return;
                }
                return;
            case 4:
                if (th != null) {
                    // Cancellation cancels the future with interruption allowed; other errors are
                    // set after unwrapping one level of cause. A null cause requires the future to
                    // be done already, else IllegalArgumentException.
                    boolean cancelled = th instanceof CancellationException;
                    FutureSetter future = ((FutureHolder) obj).future;
                    if (cancelled) {
                        future.cancel(true);
                        return;
                    }
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        th = cause;
                    }
                    future.setException(th);
                } else if (!((FutureHolder) obj).future.isDone()) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                return;
            // Kind 5 lands here and cancels the task without interrupting it.
            default:
                ((CancellableTask) obj).cancel(false);
                return;
        }
    }

    @Override // yo.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean present = true;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                onFailure((Throwable) obj);
                return unit;
            case 1: {
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                Collection collection = (Collection) obj2;
                View view = (View) entry.getValue();
                WeakHashMap weakHashMap = ViewBackgroundCache.tagMap;
                // Only the entry's value is used: its view key is appended, so a two-key
                // collection yields a new three-key list.
                return CollectionsKt.plus(collection, ViewProperties.getViewKey(view));
            }
            case 2:
                Intrinsics.checkNotNullParameter((Context) obj, "it");
                // The incoming context is only null-checked; the holder wraps the captured
                // context.
                return new ContextHolder((Context) obj2, 0);
            case 4:
                onFailure((Throwable) obj);
                return unit;
            case 5:
                onFailure((Throwable) obj);
                return unit;
            case 6: {
                // The Boolean becomes the successful result of the suspended call waiting on the
                // connection.
                Boolean connected = (Boolean) obj;
                LiveChatUtil.log("WmsConnection, awaitForWmsConnection, connected: " + connected);
                ((Continuation) obj2).resumeWith(connected);
                LiveChatUtil.log("WmsConnection, awaitForWmsConnection, resume");
                return unit;
            }
            case 7: {
                JsonObject jsonObject = (JsonObject) obj;
                Intrinsics.checkNotNullParameter(jsonObject, "$this$updateMediaToConversation");
                JsonElement operation = jsonObject.n("operation");
                // status is copied from operation only when that field exists. initiated_by is
                // "operator" whenever performedByVisitor is null or false.
                if (operation != null) {
                    jsonObject.addProperty("status", com.bumptech.glide.d_2.i(operation));
                }
                jsonObject.addProperty("initiated_by",
                        Intrinsics.areEqual(((MediaResponse) obj2).getPerformedByVisitor(), Boolean.TRUE) ? "visitor"
                        : "operator");
                return jsonObject;
            }
            case 8: {
                Pair formItem = (Pair) obj;
                Intrinsics.checkNotNullParameter(formItem, "it");
                // Only the pair's second value is appended.
                return CollectionsKt.plus((List) obj2, formItem.getSecond());
            }
            case 9: {
                SalesIQChat chat = (SalesIQChat) obj;
                switch (i) {
                    // Kind 9 passes whether a chat was found, then the chat itself, which may be
                    // null.
                    case 9:
                        ((Function2) obj2).invoke(chat == null ? false : present, chat);
                        break;
                    default:
                        ((Function1) obj2).invoke(chat);
                        break;
                }
                return unit;
            }
            case 10: {
                SalesIQChat chat = (SalesIQChat) obj;
                switch (i) {
                    case 9:
                        ((Function2) obj2).invoke(chat == null ? false : present, chat);
                        break;
                    // Kind 10 reaches this branch and hands the possibly null chat straight to a
                    // Function1.
                    default:
                        ((Function1) obj2).invoke(chat);
                        break;
                }
                return unit;
            }
            default: {
                // Every kind not matched above, including 3, ends up here.
                ResourceListType resourceType = (ResourceListType) obj;
                Intrinsics.checkNotNullParameter(resourceType, "resourceType");
                switch (resourceType) {
                    case Resource:
                        ((ResourceAdapter) obj2).resourceExpanded ^= true;
                        break;
                    case Related:
                        ((ResourceAdapter) obj2).relatedExpanded ^= true;
                        break;
                    // Category and Department toggle the same flag.
                    case Category:
                    case Department:
                        ((ResourceAdapter) obj2).categoryExpanded ^= true;
                        break;
                    // Other types flip nothing, yet the adapter is still refreshed below.
                    default:
                        break;
                }
                ((ResourceAdapter) obj2).refresh(true);
                return unit;
            }
        }
    }
}
