/*
 * Singleton error for code 1027 using the file-upload-size-limit-exceeded message resource.
 */
package app.error;

import com.appsbunches.alreefstore.R;

public final class FileUploadSizeLimitError extends ErrorDescriptor {
    public static final FileUploadSizeLimitError INSTANCE = new FileUploadSizeLimitError(1027, R.string.mobilisten_file_upload_size_limit_exceeded);

    public FileUploadSizeLimitError(int code, int messageResId) {
        super(code, messageResId);
    }

    /**
     * Type decides equality; code and message resource are not compared.
     */
    public final boolean equals(Object other) {
        if(!(other instanceof FileUploadSizeLimitError)) {
            return false;
        }

        FileUploadSizeLimitError fileUploadSizeLimitError = (FileUploadSizeLimitError) other;
        return true;
    }

    /**
     * Every instance returns this constant, so equal objects share a hash.
     */
    public final int hashCode() {
        return 1991646173;
    }

    public final String toString() {
        return "FileUploadSizeLimitExceeded";
    }
}
