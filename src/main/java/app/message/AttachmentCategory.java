package app.message;

import com.google.gson.annotations.SerializedName;

/** What a file attachment carries, where it is not an ordinary chat attachment. */
public enum AttachmentCategory {
    @SerializedName("applogs")
    AppLogs
}
