/*
 * Reads the form cached in ChatSessionHolder under the c_2.I1 key of a status and wraps it,
 * possibly null, in a SalesIQResult.
 */
package app.brand;

import app.chat.status.ChatStatus;

import com.zoho.livechat.android.modules.common.domain.entities.Form;

import domain.BrandStore;

import repository.BrandRepository;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import session.ChatSessionHolder;

import state.LiveChatState;

import java.util.HashMap;

/**
 * Looks up the cached form for a chat status.
 */
public final class FormLookup {
    public final BrandStore brandRepository;

    public FormLookup(BrandRepository brandRepository) {
        xo.a_2.p(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }

    public final SalesIQResult<Form> getForm(ChatStatus appStatus) {
        xo.a_2.p(appStatus, "appStatus");
        LiveChatState state = LiveChatState.instance;
        HashMap forms = ChatSessionHolder.getInstance().forms;
        // A null map and a missing key both yield a null form, so callers cannot tell the two
        // cases apart.
        Form form = forms != null ? (Form) forms.get(com.bumptech.glide.c_2.I1(appStatus)) : null;
        return new SalesIQResult(form);
    }
}
