/*
 * Callback reporting a request's start, its success, or a failure with code, message and details.
 */
package app.chatapi;

public interface ResponseCallback {
    void onFailure(int code, String message, String details);

    void onStart();

    void onSuccess();
}
