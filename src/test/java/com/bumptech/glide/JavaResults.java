package com.bumptech.glide;

import kotlin.ResultKt;

/** A failed Result as Java code holds it (a raw Result.Failure), for ResultConversionsTest. */
final class JavaResults {
    private JavaResults() {
    }

    static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
