/*
 * Decides from the ChatSessionHolder form cache whether the form for a status should be shown, and
 * returns the answer in a SalesIQResult. departmentId and downForOperator are used only by the
 * a_2.b test, and downForId only by the text check.
 */
package app.brand;

import app.chat.status.ChatStatus;

import com.zoho.livechat.android.modules.common.domain.entities.Form;

import domain.BrandStore;

import repository.BrandRepository;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import session.ChatSessionHolder;

import state.LiveChatState;

import utils.StringUtils;

import java.util.HashMap;

/**
 * Decides whether the cached form for a chat status should be shown.
 */
public final class FormVisibilityCheck {
    public final BrandStore brandRepository;

    public FormVisibilityCheck(BrandRepository brandRepository) {
        xo.a_2.p(brandRepository, "brandRepository");
        this.brandRepository = brandRepository;
    }

    public final SalesIQResult isFormVisible(ChatStatus appStatus, String departmentId, String downForId, boolean downForOperator) {
        xo.a_2.p(appStatus, "appStatus");
        String key = com.bumptech.glide.c_2.I1(appStatus);
        LiveChatState state = LiveChatState.instance;
        HashMap forms = ChatSessionHolder.getInstance().forms;
        boolean visible;
        // No map, or no entry under the key, means the form is not visible.
        if (forms != null) {
            boolean containsKey = forms.containsKey(key);
            visible = true;
            if (containsKey) {
                HashMap currentForms = ChatSessionHolder.getInstance().forms;
                Form form;
                if (currentForms != null) {
                    form = (Form) currentForms.get(key);
                } else {
                    form = null;
                }
                // A form without a cached entry stays visible.
                if (form != null) {
                    // The form is hidden only when a_2.b is false and either a_2.a is false or
                    // downForId has no text. For example, b false, a true and downForId "d1" keeps
                    // it visible, while b false and a false hides it whatever downForId is.
                    if (!com.zoho.livechat.android.modules.common.domain.entities.a_2.b(form, departmentId, downForOperator)
                            && (!com.zoho.livechat.android.modules.common.domain.entities.a_2.a(form) || !StringUtils.hasText(downForId))) {
                        visible = false;
                    }
                }
            } else {
                visible = false;
            }
        } else {
            visible = false;
        }
        return new SalesIQResult(Boolean.valueOf(visible));
    }
}
