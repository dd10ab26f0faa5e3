package a8;

import com.zoho.livechat.android.utils.LiveChatUtil;

/** Null-safe number helpers the attachment cards call. */
public final class NullSafeUtils {
    private NullSafeUtils() {
    }

    /** The id read as a number (0 when it is none), which downloaded files are named by. */
    public static long sanitize(String id) {
        Long value = LiveChatUtil.getLong(id);
        return value != null ? value : 0L;
    }

    public static long toLongOrZero(Long value) {
        return value != null ? value : 0L;
    }
}
