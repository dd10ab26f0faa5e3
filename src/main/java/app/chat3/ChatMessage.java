/*
 * Mutable chat message record whose text form is its map form: toMap packs input, output and data
 * under one-letter keys, adding headers and extras only when non-empty.
 */
package app.chat3;

import app.response.ResponseResult;
import app.chat3.MessageChannel.ResponseHandler;

import java.util.Hashtable;

public final class ChatMessage {
    public int type;
    public String input;
    public String output;
    public Hashtable headers;
    public Object data;
    public ResponseResult result;
    public Hashtable extras;
    public int status;
    public long timestamp;
    public ResponseHandler handler;

    public final String toText() {
        return toMap() + "";
    }

    /**
     * Headers and extras must be non-null here, as must input, output and data, since Hashtable
     * rejects null values.
     */
    public final Hashtable toMap() {
        Hashtable map = new Hashtable();
        map.put("i", input);
        map.put("o", output);
        if (!headers.isEmpty()) {
            map.put("h", headers);
        }

        map.put("d", data);
        if (!extras.isEmpty()) {
            map.put("c", extras);
        }
        return map;
    }

    @Override
    public String toString() {
        return toText();
    }
}
