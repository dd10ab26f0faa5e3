package ej;

import app.jobs.JobFactory;
import app.result.CodedResult;
import app.result.ResultHolder;

/**
 * The public API's callback for the outcome of a chat call (start chat, open chat ...): a
 * ResultHolder with the chat's data, or the CodedResult of a failure.
 */
public interface ResultCallback extends callbacks.ResultCallback {

    /** The call succeeded with this chat (a ResultHolder of it). */
    default void onSuccess(Object chat) {
        onResult(new ResultHolder(chat));
    }

    /** The call for this chat failed with this status, as ChatStarter.dispatchResult reports it. */
    default void onError(String chatId, CodedResult status) {
        onResult(JobFactory.toFailureResult(status));
    }
}
