package transfer;

/**
 * The chat server's codes for a transfer to another department that could not be made (ours:
 * the server answers them with its error).
 */
public enum ChatTransferError {
    NO_ONLINE_USER_IN_DEPARTMENT(6015),
    CHAT_TRANSFER_ALREADY_IN_PROGRESS(6016);

    public final int code;

    ChatTransferError(int code) {
        this.code = code;
    }
}
