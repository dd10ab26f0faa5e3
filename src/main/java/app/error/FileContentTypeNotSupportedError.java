/*
 * Describes the unsupported file content type error as one shared descriptor with code 1066. Its
 * message resource is the same one FileFormatNotSupportedError uses with code 1065.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class FileContentTypeNotSupportedError extends ErrorDescriptor {

    public static final FileContentTypeNotSupportedError INSTANCE = new FileContentTypeNotSupportedError(1066, R.string.mobilisten_message_sending_failed_file_not_supported);

    public FileContentTypeNotSupportedError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileContentTypeNotSupportedError)) return false;
        FileContentTypeNotSupportedError that = (FileContentTypeNotSupportedError) o;
        // Any instance of this class equals any other, whatever its fields hold.
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed for all instances, in step with equals.
        return 1828487231;
    }

    @Override
    public final String toString() {
        return "FileContentTypeNotSupported";
    }
}
