package app.chat.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.zoho.livechat.android.utils.LiveChatUtil;

/** A link in a dialog's text (the consent's "learn more"): opens its address. */
public final class SpanClickListener extends ClickableSpan {
    public final Object owner;
    public final String url;

    public SpanClickListener(Object owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        LiveChatUtil.openUrl(url);
    }
}
