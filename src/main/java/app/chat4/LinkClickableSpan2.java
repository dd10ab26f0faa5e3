/*
 * Makes a run of chat text a clickable, underlined link that opens url through
 * LiveChatUtil.openUrl. type changes only where the colour comes from. Type 0 and other values use
 * the fragment's context and fall back to opaque black (-16777216, 0xFF000000) when detached. Type
 * 1 uses the fragment's activity with no fallback.
 */
package app.chat4;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

public final class LinkClickableSpan2 extends ClickableSpan {
    public final int type;
    public final String url;
    public final ChatFragment host;

    public LinkClickableSpan2(int type, ChatFragment host, String url) {
        super();
        this.type = type;
        this.url = url;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        String url = this.url;
        switch (type) {
            case 0:
                // Every type opens the same url; the cases differ only in the name used for the
                // view null check.
                Intrinsics.checkNotNullParameter(view, "textView");
                LiveChatUtil.openUrl(url);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(view, "textView");
                LiveChatUtil.openUrl(url);
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "textView");
                LiveChatUtil.openUrl(url);
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        int type = this.type;
        Fragment fragment = host;

        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(paint, "textPaint");
                // super.updateDrawState runs first, so the colour and underline set after it
                // override the span's default link styling.
                super.updateDrawState(paint);
                if (fragment.getContext() != null) {
                    paint.setColor(com.bumptech.glide.c_2.m0(fragment.getContext()));
                } else {
                    paint.setColor(-16777216);
                }
                paint.setUnderlineText(true);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(paint, "ds");
                super.updateDrawState(paint);
                paint.setColor(com.bumptech.glide.c_2.m0(fragment.getActivity()));
                paint.setUnderlineText(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(paint, "ds");
                super.updateDrawState(paint);
                if (fragment.getContext() != null) {
                    paint.setColor(com.bumptech.glide.c_2.m0(fragment.getContext()));
                } else {
                    paint.setColor(-16777216);
                }
                paint.setUnderlineText(true);
                return;
        }
    }
}
