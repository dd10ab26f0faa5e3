// Stand-in for a flow collector internal to androidx.datastore, under R8's name (e1.v_2), whose emit R8
// named a: it hands each value on to the collector it wraps. The served datastore keeps the class internal.
package e1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class v_2 implements FlowCollector<Object> {
    private final FlowCollector<Object> downstream;

    public v_2(FlowCollector<Object> downstream) {
        this.downstream = downstream;
    }

    public Object a(Object value, Continuation<? super Unit> continuation) {
        return downstream.emit(value, continuation);
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        return a(value, continuation);
    }
}
