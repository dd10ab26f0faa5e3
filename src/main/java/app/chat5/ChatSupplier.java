/*
 * A no-argument function whose index chooses what invoke returns for
 * ChatMessageHandler.getApplication(): index 0 yields JobFactory.create, any other index
 * AppContextHolder.createHolder. Nothing is cached, so every invoke calls the factory again; owner
 * is stored but not read here.
 */
package app.chat5;

import messagesdata.ChatRepository;

import app.factory.JobFactory;

import preferences.PreferenceHelper;

import appcontext.AppContextHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ChatSupplier extends Lambda implements Function0 {
    public final int index;
    public final ChatMessageHandler owner;

    public ChatSupplier(ChatMessageHandler msgHandler, int i) {
        super(0);
        this.index = i;
        this.owner = msgHandler;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        switch (i) {
            case 0:
                // Calling getClass throws NullPointerException if PreferenceHelper.instance is
                // null, before the factory runs; the same holds for ChatRepository.Companion in
                // the other branch.
                PreferenceHelper.instance.getClass();
                return JobFactory.create(ChatMessageHandler.getApplication());
            default:
                ChatRepository.Companion.getClass();
                return AppContextHolder.createHolder(ChatMessageHandler.getApplication());
        }
    }
}
