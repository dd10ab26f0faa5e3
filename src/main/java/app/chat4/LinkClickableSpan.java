/*
 * Opens its url through LiveChatUtil when the span is tapped. It draws the link underlined, in a
 * color taken from the fragment's context.
 */
package app.chat4;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickableSpan extends ClickableSpan {
    public final String url;
    public final ChatFragment fragment;

    public LinkClickableSpan(ChatFragment fragment, String url) {
        super();
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "textView");
        LiveChatUtil.openUrl(url);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");
        super.updateDrawState(textPaint);
        ChatFragment chatFragment = fragment;
        // While the fragment has no context, the fixed constant -16777216 is used instead of the
        // color from c_2.m0.
        if (chatFragment.getContext() != null) {
            textPaint.setColor(c_2.m0(chatFragment.getContext()));
        } else {
            textPaint.setColor(-16777216);
        }
        textPaint.setUnderlineText(true);
    }
}
