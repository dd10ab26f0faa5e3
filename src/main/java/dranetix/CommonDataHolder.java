package dranetix;

import commonrepository.CommonRepository;

import app.chat.status.ChatPayload;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import commondomain.CommonDataSource;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the repository behind the CommonDataSource type; set once at construction.
 */
public final class CommonDataHolder {
    public final CommonDataSource commonData;
    /** The same repository, under its own type (the debug-log sender). */
    public final CommonRepository repository;

    public CommonDataHolder(CommonRepository commonRepository) {
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.commonData = commonRepository;
        this.repository = commonRepository;
    }

    /** Sends the debug information to the server's debug log; blocks until it answers. */
    public final SalesIQResult invoke(ChatPayload debugInfo) {
        return this.repository.send(debugInfo);
    }
}
