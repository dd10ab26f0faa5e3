/*
 * Clickable text span whose behaviour depends on the int type chosen at construction. Types 0, 1
 * and 2 treat target as a URL string: a click opens it through LiveChatUtil.openUrl, and the text
 * is drawn black and underlined. Any other type treats target as a SendFileTask fragment: a click
 * shows a chat-consent dialog, and the text is drawn without underline, in a colour computed from
 * the fragment's context and the siq_chat_message_linkcolor attribute. The dialog's message embeds
 * a type-0 LinkSpan for the policy link.
 */
package app.chat2;

import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.ui.SendFileTask;
import dialogs.AlertDialogs;
import kotlin.jvm.internal.Intrinsics;

public final class LinkSpan extends ClickableSpan {
    public final int type;
    public final Object target;

    public LinkSpan(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "textView");
                LiveChatUtil.openUrl((String) this.target);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "textView");
                LiveChatUtil.openUrl((String) this.target);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(view, "textView");
                LiveChatUtil.openUrl((String) this.target);
                return;
            default:
                // A target that is not a SendFileTask throws ClassCastException here, so any type
                // other than 0, 1 and 2 must be built with the fragment.
                SendFileTask fragment = (SendFileTask) this.target;
                // A fragment that is not attached has no context, so it gets no dialog and the
                // click is ignored.
                if (fragment.getContext() != null) {
                    String chatConsentPolicyUrl = LiveChatUtil.getChatConsentPolicyUrl();
                    String consentfield = fragment.getString(R.string.livechat_gdpr_chatconsent_in_form_field);
                    SpannableStringBuilder span = new SpannableStringBuilder(consentfield);
                    // Without a policy URL, the dialog shows only the consent text, with no
                    // learn-more link.
                    if (!(chatConsentPolicyUrl == null || TextUtils.isEmpty(chatConsentPolicyUrl))) {
                        String chatConsentLearnMore = fragment.getString(R.string.livechat_gdpr_learnmore);
                        span.append(" ");
                        span.append(chatConsentLearnMore);
                        LinkSpan learnMoreSpan = new LinkSpan(0, chatConsentPolicyUrl);
                        // The span starts one past the consent text to skip the added space, so it
                        // covers only the learn-more words. For example, consent text of 20
                        // characters puts the link from index 21 to the end. Flag 33 is
                        // SPAN_EXCLUSIVE_EXCLUSIVE.
                        span.setSpan(learnMoreSpan, consentfield.length() + 1, span.length(), 33);
                    }
                    AlertDialogs.show(fragment.getContext(), fragment.getString(R.string.livechat_gdpr_chatconsent_title), span, fragment.getString(R.string.livechat_gdpr_chatconsent_okay), null, null, null, null, null, null, null, true, true, null);
                    return;
                }
                return;
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                // -16777216 is 0xFF000000, which is opaque black.
                ds.setColor(-16777216);
                ds.setUnderlineText(true);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(-16777216);
                ds.setUnderlineText(true);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(ds, "textPaint");
                super.updateDrawState(ds);
                ds.setColor(-16777216);
                ds.setUnderlineText(true);
                return;
            default:
                super.updateDrawState(ds);
                ds.setColor(com.bumptech.glide.c_2.y0(((SendFileTask) this.target).getContext(), R.attr.siq_chat_message_linkcolor));
                ds.setUnderlineText(false);
        }
    }
}
