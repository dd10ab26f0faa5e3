/*
 * Returns the visitorData field of the chat session singleton, through the same try, log and
 * convert steps as the other session readers. A caught throwable goes through c_2.c0, a
 * Result.Failure has its exception logged, and the value ends in d_2.R0.
 */
package dranetix;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Result;

import state.LiveChatState;

import app.settings.PreferenceStore;
import preferencesdomain.CommonPreferences;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import kotlin.jvm.internal.Intrinsics;

import session.ChatSessionHolder;

public final class VisitorDataProvider {
    public final CommonPreferences preferences;

    public VisitorDataProvider(PreferenceStore commonPreferencesRepository) {
        Intrinsics.checkNotNullParameter(commonPreferencesRepository, "commonPreferencesRepository");
        this.preferences = commonPreferencesRepository;
    }

    public final SalesIQResult getVisitorData() {
        Object value;
        ((PreferenceStore) this.preferences).getClass();
        try {
            LiveChatState state = LiveChatState.instance;
            // A session without visitor data yields null, which is passed on rather than treated
            // as a failure.
            value = ChatSessionHolder.getInstance().visitorData;
        } catch (Throwable th) {
            value = com.bumptech.glide.c_2.c0(th);
        }
        Throwable exceptionOf = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (exceptionOf != null) {
            LiveChatUtil.log(exceptionOf);
        }
        return com.bumptech.glide.d_2.R0(value);
    }
}
