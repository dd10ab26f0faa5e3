/*
 * Sets the floating button's image from a chat's attender. It returns early when there is no chat,
 * no attender id, no layout context or no button. A remote image URL is resolved only when the
 * channel's chat settings show operator images or the attender is a bot. Otherwise the URL stays
 * null and the image model relies on the fallback drawable. That fallback is the bot default for
 * bots, or else an operator drawable chosen by the theme string.
 */
package app.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import kotlin.coroutines.Continuation;
import app.di.ServiceLocator;
import kotlin.Unit;
import checks.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import fab.FabImageData;
import kotlin.jvm.functions.Function2;
import launcher.LauncherBinding;
import network.HttpClient;
import kotlinx.coroutines.CoroutineScope;

/**
 * AttenderImageCoroutine: Updates the agent's profile picture on the floating icon; the image URL is
 * only resolved for bot attenders or when the channel shows operator images.
 */
public final class AttenderImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SalesIQChat $chat;
    public final LauncherViewState launcher;

    public AttenderImageCoroutine(SalesIQChat salesIQChat, LauncherViewState launcherViewState, Continuation continuation) {
        super(2, continuation);
        this.$chat = salesIQChat;
        this.launcher = launcherViewState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AttenderImageCoroutine(this.$chat, launcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AttenderImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.c_2.G1(obj);
        SalesIQChat salesIQChat = this.$chat;
        // Both the chat and its attender id must be present; otherwise nothing changes and Unit is
        // returned.
        if (salesIQChat != null && salesIQChat.getAttenderid() != null) {
            Context context = null;
            if (this.launcher.fabHost != null && this.launcher.fabHost.rootLayout != null) {
                context = this.launcher.fabHost.rootLayout.getContext();
            }
            // The context is null when either fabHost or its rootLayout is missing, so this check
            // also guarantees that fabHost is non-null for the checkNotNull calls below.
            if (context == null) {
                return Unit.INSTANCE;
            }
            MobilistenToggleFAB fab = this.launcher.fabHost != null ? this.launcher.fabHost.fab : null;
            if (fab == null) {
                return Unit.INSTANCE;
            }
            Channel channel = ServiceLocator.getChannel();
            Channel.Chat chat;
            String url = null;
            // areEqual against Boolean.TRUE makes a null showOperatorImage count as off. A bot
            // attender passes this test whatever the channel setting is.
            if ((channel != null && (chat = channel.getChat()) != null
                    && Intrinsics.areEqual(chat.getShowOperatorImage(), Boolean.TRUE)) || salesIQChat.isBotAttender()) {
                // The image key is preferred, and the attender id is used when the key is null.
                // The bot flag is passed through to the resolver.
                url = HttpClient.resolveImageUrl(salesIQChat.getAttenderImgkey() != null ? this.$chat.getAttenderImgkey() : this.$chat.getAttenderid(), salesIQChat.isBotAttender());
            }
            String str = this.$chat.getAttenderImgkey();
            LauncherBinding host = this.launcher.fabHost;
            Intrinsics.checkNotNull(host);
            Context iconContext = host.rootLayout.getContext();
            int fallbackRes;
            if (this.$chat.isBotAttender()) {
                fallbackRes = R.drawable.salesiq_vector_bot_default;
            } else {
                LauncherBinding themeHost = this.launcher.fabHost;
                Intrinsics.checkNotNull(themeHost);
                // Only a theme string equal to DARK, ignoring case, picks the dark operator
                // drawable; any other value, null included, picks the light one.
                fallbackRes = "DARK".equalsIgnoreCase(com.bumptech.glide.c_2.X0(themeHost.rootLayout.getContext()))
                        ? R.drawable.ic_salesiq_operator_dark_rectangled
                        : R.drawable.ic_salesiq_operator_light_rectangled;
            }
            Drawable fallback = com.bumptech.glide.c_2.F0(iconContext, fallbackRes);
            // The raw image key is passed alongside the resolved URL even when it is null, and the
            // fallback drawable goes with them.
            fab.setImageModel(new FabImageData(url, str, fallback));
        }
        return Unit.INSTANCE;
    }
}
