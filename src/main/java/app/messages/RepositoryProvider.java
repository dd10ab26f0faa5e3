/*
 * A no-argument provider bound to one ChatRepository whose getter code picks what it returns: a
 * preference helper built from the repository's application, or that application's app context.
 * Nothing is cached here; each invoke makes the call again.
 */
package app.messages;


import messagesdata.ChatRepository;
import app.chat.reconnect.ConversationManager;

import app.factory.JobFactory;

import preferences.PreferenceHelper;

import appcontext.AppContextHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RepositoryProvider extends Lambda implements Function0 {
    /**
     * Selector for invoke: 0 gives the preference helper, and any other value, not only 1, gives
     * the app context.
     */
    public final int getter;
    public final ChatRepository repository;

    public RepositoryProvider(ChatRepository chatRepository, int i) {
        super(0);
        this.getter = i;
        this.repository = chatRepository;
    }

    @Override
    public final Object invoke() {
        ChatRepository chatRepository = this.repository;
        switch (this.getter) {
            case 0: {
                PreferenceHelper helperCompanion = PreferenceHelper.INSTANCE;
                // For example, new RepositoryProvider(repo, 0).invoke() returns
                // JobFactory.createPreferenceHelper(repo.application).
                return JobFactory.createPreferenceHelper(chatRepository.application);
            }
            default: {
                ConversationManager managerCompanion = ConversationManager.instance;
                // A provider made with getter 1 returns
                // AppContextHolder.getAppContext(repo.application).
                return AppContextHolder.getAppContext(chatRepository.application);
            }
        }
    }
}
