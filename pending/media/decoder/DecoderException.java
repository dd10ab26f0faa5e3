/*
 * Abstract checked exception for decoder failures whose message-taking constructors pass the
 * message through checkMessage. For type 1 that check hands the message with a fixed detail text
 * to u1_2.s.
 */
package media.decoder;

import xb.u1_2;

public abstract class DecoderException extends Exception {

    // Type 1 requires a non-empty detail message
    private static String checkMessage(String message, int type) {
        if (type == 1) {
            u1_2.s("Detail message must not be empty", message);
        }
        return message;
    }

    public DecoderException(String message, int type) {
        // checkMessage runs inside the super call because super must come first; it returns the
        // message unchanged.
        super(checkMessage(message, type));
    }

    public DecoderException() {
    }

    public DecoderException(Throwable cause) {
        super(cause);
    }

    public DecoderException(int type, String message, Throwable cause) {
        super(checkMessage(message, type), cause);
    }

}
