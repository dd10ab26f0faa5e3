/*
 * Describes the unsupported file format error as one shared descriptor with code 1065 and the
 * unsupported-file message string.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class FileFormatNotSupportedError extends ErrorDescriptor {

    public static final FileFormatNotSupportedError INSTANCE = new FileFormatNotSupportedError(1065, R.string.mobilisten_message_sending_failed_file_not_supported);

    public FileFormatNotSupportedError(int code, int messageResId) {
        super(code, messageResId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileFormatNotSupportedError)) return false;
        FileFormatNotSupportedError that = (FileFormatNotSupportedError) o;
        // True for every other instance of this class, because the code and message fields are not
        // compared.
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant hash, consistent with that equality.
        return 430737377;
    }

    @Override
    public final String toString() {
        return "FileFormatNotSupported";
    }
}
