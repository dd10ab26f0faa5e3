/*
 * Supplies default values as Kotlin Function0 lambdas, with one shared instance per index. invoke
 * picks the value by index each time it runs, so the file-sharing flag, the voice-message flag and
 * the anonymous ID are read from LiveChatUtil on every call and never cached.
 */
package app.chat4;

import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class DefaultsSupplier extends Lambda implements Function0 {

    public final int index;

    public static final DefaultsSupplier emptyList = new DefaultsSupplier(0);
    public static final DefaultsSupplier defaultValue = new DefaultsSupplier(1);
    public static final DefaultsSupplier fileSharingEnabled = new DefaultsSupplier(2);
    public static final DefaultsSupplier voiceMessageEnabled = new DefaultsSupplier(3);
    public static final DefaultsSupplier holderFactory = new DefaultsSupplier(4);
    public static final DefaultsSupplier anonymousId = new DefaultsSupplier(5);

    public DefaultsSupplier(int i) {
        super(0);
        this.index = i;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 4 build a new object on every call. Index 1 returns the shared
        // GsonProvider.gson. Any index outside 0 to 4 falls through to the anonymous ID.
        switch (this.index) {
            case 0:
                return new ArrayList();
            case 1:
                return json.GsonProvider.gson;
            case 2:
                return LiveChatUtil.isFileSharingEnabled();
            case 3:
                return LiveChatUtil.isVoiceMessageEnabled();
            case 4:
                return new LazyListHolder();
            default:
                return LiveChatUtil.getAnnonID();
        }
    }
}
