/*
 * Holds the suspended state of a coroutine that gathers the registered session subscribers. The L$
 * fields keep local values across suspension points, and label records where execution resumes.
 * When resumed, invokeSuspend stores the result and calls the subscriber lookup on the owning
 * dependencies object again, passing itself so that call continues from the saved state.
 */
package app.session;

import java.util.Iterator;
import java.util.Map;
import com.google.firebase.sessions.api.FirebaseSessionsDependencies;
import com.google.firebase.sessions.api.SessionSubscriber;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import org.jetbrains.annotations.NotNull;

public final class SubscribeContinuation extends ContinuationImpl {

    public Map L$0;
    public Iterator L$1;
    public SessionSubscriber.Name L$2;
    public Mutex L$3;
    public Map L$4;
    public Object L$5;
    public int label;
    public /* synthetic */ Object result;
    public final /* synthetic */ FirebaseSessionsDependencies this$0;

    public SubscribeContinuation(FirebaseSessionsDependencies subscriptionManager, Continuation continuation) {
        super(continuation);
        this.this$0 = subscriptionManager;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the top bit marks the call that follows as a resumption of this saved state
        // rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRegisteredSubscribers$com_google_firebase_firebase_sessions(this);
    }
}
