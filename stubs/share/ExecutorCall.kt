// Stand-in for retrofit's executor callback call (package-private in retrofit), under the name the
// code uses: a call whose callbacks are run on callbackExecutor.
package share

import retrofit2.Call
import java.util.concurrent.Executor

class ExecutorCall(val callbackExecutor: Executor, delegate: Call<Any?>) : Call<Any?> by delegate
