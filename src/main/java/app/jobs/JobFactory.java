package app.jobs;

import app.result.CodedResult;
import app.result.ResultHolder;

/**
 * Builds the result handed to the public callbacks from a coded outcome: a ResultHolder holding
 * the CodedResult, which the holder reports as a failure. The names are the ones callers use.
 */
public final class JobFactory {
    private JobFactory() {
    }

    public static ResultHolder failure(CodedResult result) {
        return new ResultHolder(result);
    }

    public static ResultHolder create(CodedResult result) {
        return failure(result);
    }

    public static ResultHolder fromCode(CodedResult result) {
        return failure(result);
    }

    public static ResultHolder toResultHolder(CodedResult result) {
        return failure(result);
    }

    public static ResultHolder toFailureResult(CodedResult result) {
        return failure(result);
    }

    public static ResultHolder createResult(CodedResult result) {
        return failure(result);
    }
}
