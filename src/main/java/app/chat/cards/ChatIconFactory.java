/*
 * Supplies lazily computed values for a chat message holder, with one factory per integer index
 * and an owning holder. invoke() dispatches on the index: indices 5 and 6 give a LayoutInflater
 * and a long-click handler, and every other index goes through getStatusIcon(). getStatusIcon()
 * turns the same index into a themed drawable resolved against the owner's context. The index is
 * fixed at construction, so each instance always yields the same kind of value.
 */
package app.chat.cards;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import kotlin.jvm.functions.Function0;
import drawables.DrawableResolver;
import drawables.ThemeCache;
import kotlin.jvm.internal.Lambda;
import xo.a_2;

/**
 * Implements Function0, so it can be handed wherever a no-argument supplier is expected; the
 * Lambda superclass is built with arity 0 to match.
 */
public final class ChatIconFactory extends Lambda implements Function0 {
    public final int index;
    public final BaseMessageHolder owner;

    public ChatIconFactory(BaseMessageHolder messageViewHolder, int i) {
        super(0);
        this.index = i;
        this.owner = messageViewHolder;
    }

    /**
     * Maps the index to a drawable. Indices 0 to 4 load plain themed resources (article, image,
     * video, audio, file). Indices 7 to 9 build message-status ticks from a status theme
     * attribute. Any other index falls to default and gives the microphone icon, so 5 and 6 would
     * also return it if called directly.
     */
    public final Drawable getStatusIcon() {
        BaseMessageHolder messageViewHolder = this.owner;
        switch (this.index) {
            case 0: {
                ThreadLocal threadLocal = ThemeCache.threadLocal;
                return DrawableResolver.getDrawable(messageViewHolder.getContext().getResources(), R.drawable.ic_salesiq_article_filled, messageViewHolder.getContext().getTheme());
            }
            case 1: {
                ThreadLocal threadLocal = ThemeCache.threadLocal;
                return DrawableResolver.getDrawable(messageViewHolder.requireContext().getResources(), R.drawable.salesiq_vector_image, messageViewHolder.getContext().getTheme());
            }
            case 2: {
                ThreadLocal threadLocal = ThemeCache.threadLocal;
                return DrawableResolver.getDrawable(messageViewHolder.getContext().getResources(), R.drawable.salesiq_ic_video, messageViewHolder.getContext().getTheme());
            }
            case 3: {
                ThreadLocal threadLocal = ThemeCache.threadLocal;
                return DrawableResolver.getDrawable(messageViewHolder.getContext().getResources(), R.drawable.salesiq_ic_audio, messageViewHolder.getContext().getTheme());
            }
            case 4: {
                ThreadLocal threadLocal = ThemeCache.threadLocal;
                return DrawableResolver.getDrawable(messageViewHolder.getContext().getResources(), R.drawable.ic_salesiq_file_filled, messageViewHolder.getContext().getTheme());
            }
            // In Java, the position of default does not matter: 7, 8 and 9 still match their own
            // cases, and default only catches values not listed here.
            default: {
                ThreadLocal threadLocal = ThemeCache.threadLocal;
                return DrawableResolver.getDrawable(messageViewHolder.getContext().getResources(), R.drawable.ic_microphone, messageViewHolder.getContext().getTheme());
            }
            // Status icons: 7 is read (double tick), 8 is sending (timer) and 9 is sent (single
            // tick), each paired with its own siq_message_status theme attribute.
            case 7:
                Drawable tintedDrawable = c_2.m(messageViewHolder.getContext(), R.drawable.ic_salesiq_mobilisten_double_tick, c_2.A0(messageViewHolder.getContext(), R.attr.siq_message_status_read, -1.0F));
                a_2.m(tintedDrawable);
                return tintedDrawable;
            case 8:
                Drawable tintedDrawable3 = c_2.m(messageViewHolder.getContext(), R.drawable.ic_salesiq_mobilisten_timer, c_2.A0(messageViewHolder.getContext(), R.attr.siq_message_status_sending, -1.0F));
                a_2.m(tintedDrawable3);
                return tintedDrawable3;
            case 9:
                Drawable tintedDrawable2 = c_2.m(messageViewHolder.getContext(), R.drawable.ic_salesiq_mobilisten_tick, c_2.A0(messageViewHolder.getContext(), R.attr.siq_message_status_sent, -1.0F));
                a_2.m(tintedDrawable2);
                return tintedDrawable2;
        }
    }

    /**
     * Runs the supplier. For example, index 3 returns the audio drawable and index 5 returns an
     * inflater for the owner's context. An index outside 0 to 9 reaches default and returns the
     * microphone drawable from getStatusIcon().
     */
    @Override // callbacks.Callback
    public final Object invoke() {
        BaseMessageHolder messageViewHolder = this.owner;
        switch (this.index) {
            case 0:
                return getStatusIcon();
            case 1:
                return getStatusIcon();
            case 2:
                return getStatusIcon();
            case 3:
                return getStatusIcon();
            case 4:
                return getStatusIcon();
            case 5:
                return LayoutInflater.from(messageViewHolder.getContext());
            case 6:
                // Index 6 gives a new handler on each call, bound to the same owning holder.
                return new LongClickHandler(0, messageViewHolder);
            case 7:
                return getStatusIcon();
            case 8:
                return getStatusIcon();
            case 9:
                return getStatusIcon();
            default:
                return getStatusIcon();
        }
    }
}
