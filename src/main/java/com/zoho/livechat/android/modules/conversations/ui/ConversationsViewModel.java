package com.zoho.livechat.android.modules.conversations.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.livechat.android.models.SalesIQChat;

import java.util.ArrayList;
import java.util.List;

import app.chat2.ChatFeedbackUpdateTask;
import appcontext.AppContextHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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

    /**
     * Gives each conversation its last message through ChatFeedbackUpdateTask (the newest stored
     * message of the chat, a feedback message shown as its readable response); the conversations'
     * order stands. The task reads the stored messages itself, so the caller's list only says that
     * they changed.
     */
    public static ArrayList<SalesIQChat> b(ConversationsViewModel viewModel, List<?> messages, ArrayList<SalesIQChat> conversations) {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new ChatFeedbackUpdateTask(conversations).run(continuation));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return conversations;
    }
}
