package e1;

import lp.DataFlow;
import app.coroutines.context.Continuation;
import yo.SuspendFunction2;

/**
 * Reads are exposed as a flow. update applies a suspending transform.
 */
public interface DataStoreUpdate {
    DataFlow getData();

    Object update(SuspendFunction2 transform, Continuation continuation);
}
