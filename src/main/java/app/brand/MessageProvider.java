/*
 * Returns the form message held in ChatSessionHolder, wrapped in a SalesIQResult, without touching
 * the repository it stores.
 */
package app.brand;

import com.zoho.livechat.android.modules.common.domain.entities.Form;

import domain.BrandStore;

import repository.BrandRepository;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import session.ChatSessionHolder;

import state.LiveChatState;

/**
 * Returns the cached form message.
 */
public final class MessageProvider {
    public final BrandStore brandRepository;

    public MessageProvider(BrandRepository brandRepository) {
        xo.a_2.p(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }

    public final SalesIQResult<Form.Message> getMessage() {
        LiveChatState state = LiveChatState.instance;
        // FormCacheRemover.removeForm sets this to null on every call, so after any removal the
        // result wraps null.
        Form.Message message = ChatSessionHolder.getInstance().formMessage;
        return new SalesIQResult(message);
    }
}
