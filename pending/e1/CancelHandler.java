/*
 * Reacts to a cause in one of two ways chosen by kind. Kind 0 passes the cause to a callback,
 * closes a buffered channel with it and hands each still-queued element plus the cause to a second
 * callback. Any other kind starts a release coroutine for a chat message, but only when the cause
 * is a CancellationException.
 */
package e1;

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelResult.Failed;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import uc.ChannelHolder;
import app.chat5.ChatMessageHandler;
import app.chat5.MessageRelease;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CancellationException;

public final class CancelHandler extends Lambda implements Function1 {
    public final int kind;
    /**
     * Kind 0 treats this as a Function1 taking the cause; other kinds use it as the CoroutineScope
     * to launch in.
     */
    public final Object scope;
    public final Object channel;
    /**
     * The per-element Function2 for kind 0, the MessageEntity otherwise.
     */
    public final Object payload;

    public CancelHandler(Object obj, Object obj2, Object obj3, int i) {
        super(1);
        this.kind = i;
        this.scope = obj;
        this.channel = obj2;
        this.payload = obj3;
    }

    public final void onCancelled(Throwable th) {
        Unit unit;
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.channel;
        Object obj3 = this.scope;
        switch (i) {
            case 0:
                ((Function1) obj3).invoke(th);
                // Closing comes before draining, so nothing new can be sent into the channel once
                // the loop starts.
                ChannelHolder channelHolder = (ChannelHolder) obj2;
                ((BufferedChannel) channelHolder.channel).close(th);
                // Hands every element still queued to the undelivered-element handler.
                do {
                    BufferedChannel channelImpl = (BufferedChannel) channelHolder.channel;
                    Object s = channelImpl.poll();
                    // A Failed result is treated like null, which ends the loop.
                    if (s instanceof Failed) {
                        s = null;
                    }
                    if (s != null) {
                        ((Function2) obj).invoke(s, th);
                        unit = Unit.INSTANCE;
                    } else {
                        unit = null;
                    }
                } while (unit != null);
                return;
            default:
                // A null cause or any other throwable leaves the message alone.
                if (th instanceof CancellationException) {
                    BuildersKt.launch$default((CoroutineScope) obj3, null, null, new MessageRelease((ChatMessageHandler) obj2, (MessageEntity) obj, null), 3, null);
                    return;
                }
                return;
        }
    }

    @Override // yo.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                onCancelled((Throwable) obj);
                return unit;
            default:
                onCancelled((Throwable) obj);
                return unit;
        }
    }
}
