package app.response;

/**
 * The answer a request on the real-time channel (a ChatMessage) got: the server's "res", or for a
 * data request (type 2) the text under "d". A result made {@link #complete} takes the later parts
 * of the same answer (the receive loop's rs 3 frames) in place: data parts are appended, any other
 * part replaces the result.
 */
public final class ResponseResult {
    public Object result;
    public String data;
    public final boolean complete;

    public ResponseResult(Object result) {
        this(result, false);
    }

    public ResponseResult(Object result, boolean complete) {
        this.result = result;
        this.complete = complete;
    }

    public ResponseResult(String data, boolean complete) {
        this.data = data;
        this.complete = complete;
    }

    public void setData(String part) {
        data = data == null ? part : data + part;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
