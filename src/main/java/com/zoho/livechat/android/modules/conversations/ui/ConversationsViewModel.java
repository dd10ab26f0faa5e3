package com.zoho.livechat.android.modules.conversations.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import appcontext.AppContextHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.Job;
import messagesdata.ChatRepository;

/**
 * View model of the home screen's conversation list: the conversations shown (d), the search
 * query they are filtered by (f), and the job feeding them the latest messages (e).
 */
public final class ConversationsViewModel extends ViewModel {

    /** The messages' repository, behind the use case the loaders read it from. */
    public static final class MessagesUseCase {
        public final ChatRepository repository;

        MessagesUseCase(ChatRepository repository) {
            this.repository = repository;
        }
    }

    public final Lazy<MessagesUseCase> b = LazyKt.lazy(() -> new MessagesUseCase(AppContextHolder.getChatRepository(AppContextHolder.getApplication())));
    public final MutableLiveData<List<SalesIQChat>> d = new MutableLiveData<>();
    /** The conversations shown, as ConversationsUpdater names them: the same live data as d. */
    public final MutableLiveData<List<SalesIQChat>> conversationsLiveData = d;
    public Job e;
    public String f = "";

    /** Gives each conversation its latest message among messages; the conversations' order stands. */
    public static ArrayList<SalesIQChat> b(ConversationsViewModel viewModel, List<?> messages, ArrayList<SalesIQChat> conversations) {
        HashMap<String, Message> latest = new HashMap<>();
        for (Object item : messages) {
            Message message = (Message) item;
            Message seen = latest.get(message.getChatId());
            if (seen == null || seen.getClientTime() < message.getClientTime()) {
                latest.put(message.getChatId(), message);
            }
        }
        for (SalesIQChat chat : conversations) {
            Message message = latest.get(chat.getChid());
            if (message != null) {
                chat.setLastMessage(message);
            }
        }
        return conversations;
    }
}
