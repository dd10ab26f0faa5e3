/*
 * Stores conversation attributes under an id in the chat session singleton's attribute map,
 * holding PreferenceStore.lock during the write. Errors are caught and logged when the caught
 * value is a Result.Failure, and nothing is returned.
 */
package dranetix;

import app.chat.model.ConversationAttributes;
import com.zoho.livechat.android.utils.LiveChatUtil;


import kotlin.Result;
import kotlin.Unit;

import state.LiveChatState;

import app.settings.PreferenceStore;
import preferencesdomain.CommonPreferences;

import kotlin.jvm.internal.Intrinsics;

import session.ChatSessionHolder;

public final class ConversationAttributesWriter {
    public final CommonPreferences preferences;

    public ConversationAttributesWriter(PreferenceStore commonPreferencesRepository) {
        Intrinsics.checkNotNullParameter(commonPreferencesRepository, "commonPreferencesRepository");
        this.preferences = commonPreferencesRepository;
    }

    public final void saveConversationAttributes(String id, ConversationAttributes attribute) {
        Object value;
        Intrinsics.checkNotNullParameter(id, "id");
        ((PreferenceStore) this.preferences).getClass();
        try {
            // The lock serializes this put with any other code synchronized on
            // PreferenceStore.lock.
            synchronized (PreferenceStore.lock) {
                LiveChatState state = LiveChatState.instance;
                // A new instance is stored rather than the argument itself; a null attribute
                // throws here, inside the try, so the catch below handles it instead of the
                // caller.
                ChatSessionHolder.getInstance().getAttributes().put(id, new ConversationAttributes(attribute.name, attribute.additionalInfo, attribute.displayPicture, attribute.departments, attribute.encodedDisplayPicture, attribute.customSecretFields));
            }
            value = Unit.INSTANCE;
        } catch (Throwable th) {
            value = com.bumptech.glide.c_2.c0(th);
        }
        Throwable exceptionOf = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (exceptionOf != null) {
            LiveChatUtil.log(exceptionOf);
        }
        // The converted result is dropped; this method gives its caller nothing back.
        com.bumptech.glide.d_2.R0(value);
    }
}
