/*
 * Declares four ways to send an outcome event as Kotlin suspend functions. Each takes a
 * Continuation and returns either the OutcomeEvent or the coroutine suspension marker when it
 * suspends.
 */
package outcome;

import kotlin.coroutines.Continuation;

public interface OutcomeEventSender {
    Object sendOutcomeEvent(String name, Continuation<? super OutcomeEvent> continuation);

    Object sendOutcomeEventWithValue(String name, float value, Continuation<? super OutcomeEvent> continuation);

    Object sendSessionEndOutcomeEvent(long duration, Continuation<? super OutcomeEvent> continuation);

    Object sendUniqueOutcomeEvent(String name, Continuation<? super OutcomeEvent> continuation);
}
