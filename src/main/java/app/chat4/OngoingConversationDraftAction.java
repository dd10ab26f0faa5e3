/*
 * Action run for an ongoing conversation's form message. It first asks the view model to load the
 * draft into the conversation. It then adds the message's input-card type key to the stored set of
 * requested messages, and writes the set back. The set is read, changed and saved in a single
 * call.
 */
package app.chat4;

import com.zoho.livechat.android.modules.common.domain.entities.Form;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.settings.PreferenceStore;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import store.PreferenceBatch;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import keys.PreferenceKey;
import preferences.PreferenceHelper;
import preferences.PreferenceAccess;

public final class OngoingConversationDraftAction extends Lambda implements Function0 {
    public final ChatFragment $tmp0;
    /**
     * Form message whose meta, input card and type supply the key to record.
     */
    public final Form.Message $tmp1;

    public OngoingConversationDraftAction(ChatFragment chatFragment, Form.Message message) {
        super(0);
        this.$tmp0 = chatFragment;
        this.$tmp1 = message;
    }

    @Override // functions.Callback
    public final Object invoke() {
        HashSet arrayList;
        // The draft load is started before the preference update, and its completion is not
        // awaited here.
        this.$tmp0.getChatViewModel().loadDraftIntoConversationAsync();
        PreferenceKey preferenceKey = PreferenceKey.OngoingConversationContextRequestedMessages;
        Lazy holder = PreferenceAccess.holder;
        Intrinsics.checkNotNullParameter(preferenceKey, "preferenceKey");
        PreferenceStore preferenceStore = PreferenceAccess.getStore();
        preferenceStore.getClass();
        preferenceStore.getBackend().getClass();
        Set set = (Set) preferenceStore.getBackend().getPreference(preferenceKey).getData();
        // A stored value is reused only if it is a HashSet; any other Set type is dropped and
        // replaced by a new empty set. A missing value also starts from an empty set.
        if (!(set instanceof HashSet)) {
            set = null;
        }
        arrayList = (HashSet) set;
        if (arrayList == null) {
            arrayList = new HashSet();
        }
        // The key stays null when meta, input card or type is missing, and a null key is not
        // added to the set.
        String key = null;
        Form.Message.Meta meta = this.$tmp1.getMeta();
        if (meta != null) {
            Form.Message.Meta.InputCard inputCard = meta.getInputCard();
            if (inputCard != null) {
                com.zoho.livechat.android.modules.common.domain.entities.InputCardType type = inputCard.getType();
                if (type != null) {
                    com.zoho.livechat.android.modules.common.domain.entities.InputCardType.Companion.getClass();
                    key = com.zoho.livechat.android.modules.common.domain.entities.InputCardType.getKey(type);
                }
            }
        }
        // The set stays a set, so recording the same key twice leaves one entry.
        if (key != null) {
            arrayList.add(key);
        }
        // The whole set is written back under the same key, replacing what was stored. save is
        // called with false, as this code requires.
        PreferenceBatch preferenceEditor = PreferenceAccess.getEditor();
        ((Map) preferenceEditor.values).put(preferenceKey, arrayList);
        preferenceEditor.save(false);
        return Unit.INSTANCE;
    }
}
