/*
 * Declares one suspending call that produces a PushRegistration through its continuation.
 */
package app.push;

public interface PushRegistrar {

    Object registerForPush(kotlin.coroutines.Continuation<? super PushRegistration> continuation);
}
