package tracker;

import kotlin.Lazy;
import kotlin.LazyKt;
import service.ChatServiceUtil;

/** The reporter of the visitor's actions, made when first used. */
public final class ActionTracker {
    public static final Lazy<ChatServiceUtil> serviceLazy = LazyKt.lazy(ChatServiceUtil::new);

    private ActionTracker() {
    }
}
