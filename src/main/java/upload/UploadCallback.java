package upload;

/**
 * The request of an attachment's download: the chat server's download route for the
 * conversation with the file's url as its query. Its text is the url, which also keys the
 * transfer.
 */
public final class UploadCallback {
    public final String url;

    public UploadCallback(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
