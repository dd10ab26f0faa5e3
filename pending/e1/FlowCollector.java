/*
 * Takes each emitted value and applies it to a captured target chosen by kind. It may trigger a
 * store write, pass the value to a Consumer, keep the latest session data, publish an article
 * list, or react to an article's sync status. Only kind 0 can suspend; every other branch finishes
 * at once and returns Unit.
 */
package e1;

import app.sessions.FirebaseSessionsData;
import app.sessions.SessionHolder;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;
import app.knowledgebase.articles.SyncStatus;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.core.util.Consumer;
import app.article2.ArticleFragment;

import java.util.List;

public final class FlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final Object target;

    public FlowCollector(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // No write is started once the store is in a failure state.
                if (!(((DataStoreImpl) obj2).stateFlow.getValue() instanceof FailureState)) {
                    Object writeInternal = DataStoreImpl.writeInternal((DataStoreImpl) obj2, true, continuation);
                    // A suspended write is returned as COROUTINE_SUSPENDED so the emitter suspends
                    // too; any other result is dropped in favor of Unit.
                    if (writeInternal == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        unit = writeInternal;
                    }
                }
                return unit;
            case 1:
                ((Consumer) obj2).accept(obj);
                return unit;
            case 2:
                ((SessionHolder) obj2).sessionRef.set((FirebaseSessionsData) obj);
                return unit;
            // articlesState is a lazy holder whose value is the flow that receives the new list.
            case 3:
                ((MutableStateFlow) ((ArticlesViewModel) obj2).articlesState.getValue()).setValue((List) obj);
                return unit;
            default:
                switch (((SyncStatus) obj)) {
                    // A synced article only stops the fragment's job.
                    case Synced:
                        Job chatJobHandle = ((ArticleFragment) obj2).jobHandle;
                        if (chatJobHandle != null) {
                            chatJobHandle.cancel(null);
                            break;
                        }
                        break;
                    // A deleted article first leaves the screen through the activity's back
                    // handling, then stops the job; a null activity or job is skipped.
                    case Deleted:
                        ArticleFragment articleFragment = (ArticleFragment) obj2;
                        SalesIQActivity salesIQActivity = articleFragment.getSalesIQActivity();
                        if (salesIQActivity != null) {
                            salesIQActivity.onBackPressed();
                        }
                        Job chatJobHandle2 = articleFragment.jobHandle;
                        if (chatJobHandle2 != null) {
                            chatJobHandle2.cancel(null);
                            break;
                        }
                        break;
                    // Any other status is ignored.
                    default:
                        break;
                }
                return unit;
        }
    }
}
