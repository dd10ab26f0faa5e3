package app.request;

/** The failure of a request to the chat server, with the server's or the channel's message. */
public class BaseRequest extends Exception {

    public BaseRequest(String message) {
        super(message);
    }
}
