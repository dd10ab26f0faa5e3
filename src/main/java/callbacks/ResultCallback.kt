package callbacks

import app.result.ResultHolder

/** The app's callback for an SDK call's outcome: a success value or a coded failure. */
fun interface ResultCallback {
    fun onResult(result: ResultHolder)
}
