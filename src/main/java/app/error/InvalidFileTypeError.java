/*
 * Singleton error for code 1028 with the file-not-supported message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class InvalidFileTypeError extends ErrorDescriptor {

    public static final InvalidFileTypeError INSTANCE = new InvalidFileTypeError(1028, R.string.mobilisten_message_sending_failed_file_not_supported);

    public InvalidFileTypeError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * True for every InvalidFileTypeError and for nothing else, including null.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof InvalidFileTypeError)) {
            return false;
        }

        InvalidFileTypeError invalidFileTypeError = (InvalidFileTypeError) other;
        return true;
    }

    /**
     * Constant hash, so all equal instances land in one bucket.
     */
    public final int hashCode() {
        return -187427654;
    }

    public final String toString() {
        return "InvalidFileType";
    }

}
