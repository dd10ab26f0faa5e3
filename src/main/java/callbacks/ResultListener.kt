package callbacks

/** The payload builder's listener: the public API's result callback under the name it imports. */
typealias ResultListener = ej.ResultCallback
