/*
 * Drops one cached form, or all of them, from the shared ChatSessionHolder, and clears its form
 * message in every case. Keys come from com.bumptech.glide.c_2.I1 of the status, the same key that
 * FormLookup and FormVisibilityCheck read.
 */
package app.brand;

import app.chat.status.ChatStatus;

import domain.BrandStore;

import repository.BrandRepository;

import session.ChatSessionHolder;

import state.LiveChatState;

import java.util.HashMap;

/**
 * Removes the cached form for a chat status and clears the cached form message.
 */
public final class FormCacheRemover {
    public final BrandStore brandRepository;

    public FormCacheRemover(BrandRepository brandRepository) {
        xo.a_2.p(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }

    public final void removeForm(ChatStatus appStatus) {
        if (appStatus != null) {
            String key = com.bumptech.glide.c_2.I1(appStatus);
            LiveChatState state = LiveChatState.instance;
            HashMap forms = ChatSessionHolder.getInstance().forms;
            if (forms != null) {
                forms.remove(key);
            }
        }
        // Once the last form is removed the map is set to null, so later lookups see no map rather
        // than an empty one.
        if (appStatus != null) {
            LiveChatState state = LiveChatState.instance;
            HashMap forms = ChatSessionHolder.getInstance().forms;
            if (forms != null && forms.isEmpty()) {
                LiveChatState currentState = LiveChatState.instance;
                ChatSessionHolder.getInstance().forms = null;
            }
        } else {
            // A null status clears every cached form at once.
            LiveChatState state = LiveChatState.instance;
            ChatSessionHolder.getInstance().forms = null;
        }
        ChatSessionHolder.getInstance().formMessage = null;
    }
}
