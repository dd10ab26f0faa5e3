package app.chat.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.jvm.internal.Ref;

/** A link in a dialog's text (the consent's "learn more") or an info row's action: opens its address. */
public final class SpanClickListener extends ClickableSpan {
    public final Object owner;
    public final String url;

    public SpanClickListener(Object owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    /**
     * Kind 1: an info row's action (a remote-assistance invite's "share now" or "join now"), whose
     * address the {@code Ref.ObjectRef} owner holds.
     */
    public SpanClickListener(Object owner, Context context, int kind) {
        this(owner, (String) ((Ref.ObjectRef<?>) owner).element);
    }

    @Override
    public void onClick(View view) {
        LiveChatUtil.openUrl(url);
    }
}
