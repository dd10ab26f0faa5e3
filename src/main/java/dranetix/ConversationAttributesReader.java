/*
 * Reads conversation data held on the chat session singleton and returns it as a result object.
 * Both methods use the same steps. They look up shared state inside a try, and keep either the
 * looked-up value or what c_2.c0 returns for a caught throwable. They log the exception when that
 * value is a Result.Failure, then pass the value to d_2.R0. The stored preferences are only
 * null-checked, never read.
 */
package dranetix;

import app.chat.model.ConversationAttributes;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;


import java.util.List;
import java.util.Map;

import kotlin.Result;

import state.LiveChatState;

import app.settings.PreferenceStore;
import preferencesdomain.CommonPreferences;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import kotlin.jvm.internal.Intrinsics;

import session.ChatSessionHolder;

public final class ConversationAttributesReader {
    public final CommonPreferences preferences;

    public ConversationAttributesReader(PreferenceStore commonPreferencesRepository) {
        Intrinsics.checkNotNullParameter(commonPreferencesRepository, "commonPreferencesRepository");
        this.preferences = commonPreferencesRepository;
    }

    /**
     * Resolves both singletons and, when neither throws, passes null on as the value.
     */
    public final SalesIQResult clearConversationCache() {
        Object value;
        ((PreferenceStore) this.preferences).getClass();
        try {
            // Loads the shared live chat state before touching the session
            LiveChatState state = LiveChatState.instance;
            ChatSessionHolder.getInstance();
            value = null;
        } catch (Throwable th) {
            value = com.bumptech.glide.c_2.c0(th);
        }
        // Only a Result.Failure has its exception logged; nulls and plain values pass straight
        // through.
        Throwable exceptionOf = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (exceptionOf != null) {
            LiveChatUtil.log(exceptionOf);
        }
        return com.bumptech.glide.d_2.R0(value);
    }

    public final SalesIQResult getConversationAttributes(String id) {
        Object value;
        Intrinsics.checkNotNullParameter(id, "id");
        ((PreferenceStore) this.preferences).getClass();
        try {
            LiveChatState state = LiveChatState.instance;
            // An id absent from the session's attribute map gives null, so null is passed on
            // rather than a failure.
            ConversationAttributes attributes = (ConversationAttributes) ChatSessionHolder.getInstance().getAttributes().get(id);
            if (attributes != null) {
                String name = attributes.getName();
                String additionalInfo = attributes.getAdditionalInfo();
                Object displayPicture = attributes.getDisplayPicture();
                String encodedDisplayPicture = attributes.getEncodedDisplayPicture();
                List<Channel.Department> departments = attributes.getDepartments();
                Map<String, String> customSecretFields = attributes.getCustomSecretFields();
                // Builds a fresh instance from the stored one's fields, so the caller never holds
                // the map's own entry; the constructor takes departments before the encoded
                // picture.
                value = new ConversationAttributes(name, additionalInfo, displayPicture, departments, encodedDisplayPicture, customSecretFields);
            } else {
                value = null;
            }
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
