package chathost;

import kotlin.jvm.functions.Function2;

/**
 * Where the departments sheet hands the picked department: invoked with the department and the
 * sheet's completion (a no-argument function that closes the sheet).
 */
public interface ChatHost extends Function2<Object, Object, Object> {
}
