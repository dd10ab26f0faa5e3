/*
 * Continuation through which RepositoryLoader.load resumes after suspending. It records the
 * resumed value, sets the top bit of label and calls load again with null arguments and itself.
 */
package usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RepositoryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RepositoryLoader owner;

    public RepositoryContinuation(RepositoryLoader repositoryLoader, Continuation continuation) {
        super(continuation);
        this.owner = repositoryLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, null, this);
    }
}
