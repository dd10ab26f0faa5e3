/*
 * Contract for a store exposing its data as a Flow and applying updates through a suspending
 * transform.
 */
package e1;

import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataStoreUpdate {
    Flow getData();

    Object update(Function2 transform, Continuation continuation);
}
