/*
 * Base RecyclerView row for chat conversations that fills an avatar ImageView and a time TextView
 * from the SalesIQChat in the mutable chat field. The constructor tries to tint the row background
 * from a theme attribute and logs any error instead of throwing. bindUserImage shows a placeholder
 * first, then looks for a Base64 picture in the chat's attributes or the stored conversation
 * attributes, else an attender image URL, and passes the choice to ImageLoader with an
 * ImageLoadListener. bindTime turns the last message time into a relative label. Callers set chat
 * before binding.
 */
package app.ui.chat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.cards.ChatSession;

import app.chat.model.ConversationAttributes;

import app.chat.ui2.LauncherUtils;

import app.chat2.ChatConfig;

import app.di.ServiceLocator;

import appcontext.AppContextHolder;

import audio.playback.MediaUtils;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.g_2;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import gp.j_2;

import hashing.Hashing;

import images.ImageLoader;

import kotlin.Result;
import kotlin.Unit;

import androidx.recyclerview.widget.RecyclerView;

import network.HttpClient;

import keys.PreferenceKey;

import preferences.MessageUtils;

import app.settings.PreferenceStore;

import dranetix.ConversationAttributesReader;

import common.TimeUtils;

import utils.StringUtils;

/* ConversationViewHolder — base row for conversations: binds the attender avatar and the last message time. */
public abstract class ConversationViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set by callers before binding; every read of it in this class is guarded by a null check.
     */
    public SalesIQChat chat;
    /**
     * Holds the same view that is passed to super; getContext reads it.
     */
    public final View itemView;

    public ConversationViewHolder(View view) {
        super(view);
        xo.a_2.p(view, "itemView");
        this.itemView = view;
        Object result;
        // A failure while tinting the background is not thrown; only a result that is a kotlin
        // Result.Failure has its exception logged below.
        try {
            xo.a_2.U(view, c_2.A0(getContext(), R.attr.siq_conversation_listitem_backgroundcolor, -1.0f), null, null, false, 0, 30);
            result = Unit.INSTANCE;
        } catch (Throwable error) {
            result = c_2.c0(error);
        }
        Throwable failure = (result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null);
        if (failure != null) {
            LiveChatUtil.log(failure);
        }
    }

    /* Resolves the {@link Context} of the item view backing this holder. */
    public final Context getContext() {
        Context context = itemView.getContext();
        xo.a_2.o(context, "getContext(...)");
        return context;
    }

    /* Binds the avatar image for this conversation row. */
    public final void bindUserImage(ImageView imageView) {
        xo.a_2.p(imageView, "userDpView");

        Context context = getContext();
        int drawableId;
        // A bot attender whose status is not 3 gets the bot vector; otherwise the operator
        // placeholder is chosen by comparing "DARK" with a theme value read from the context.
        if (chat != null && chat.isBotAttender() && chat.getStatus() != 3) {
            drawableId = R.drawable.salesiq_vector_bot;
        } else {
            drawableId = j_2.M0("DARK", c_2.X0(getContext())) ? R.drawable.salesiq_operator_default_dark : R.drawable.salesiq_operator_default_light;
        }
        Drawable drawable = c_2.F0(context, drawableId);

        // The oval background and placeholder are set at once, so the row shows something while a
        // load runs and keeps it when there is neither a picture nor a URL.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        imageView.setBackground(gradientDrawable);
        imageView.setImageDrawable(drawable);
        LauncherUtils launcherUtils = LauncherUtils.INSTANCE;
        AppContextHolder contextHolder = MobilistenInitProvider.W;
        Context appContext = AppContextHolder.getAppContext();

        // Picture sent with the conversation attributes, Base64 encoded
        Bitmap bitmap;
        // The labeled block lets each early case leave with bitmap null and skip the decoding
        // steps.
        decode: {
            Resources resources;
            // The call-only gate below applies when the app context or its resources are missing
            // or the boolean resource is true; with the resource false, every chat type goes on to
            // the picture lookup.
            if (appContext == null || (resources = appContext.getResources()) == null
                    || resources.getBoolean(R.bool.zsiq_utilise_conversation_attributes_only_for_call_screen)) {
                if ((chat != null ? chat.getType() : null) == app.chat.adapter.ConversationType.Call) {
                    // For calls the picture is skipped in status 1 or once an attender is known
                    if (chat != null && chat.getStatus() == 1) {
                        bitmap = null;
                        break decode;
                    }
                    if (StringUtils.isNotEmpty(chat != null ? chat.getAttenderid() : null)) {
                        bitmap = null;
                        break decode;
                    }
                }
            }

            // First source: the attributes carried in the chat's extras, used only when the string
            // is non-empty.
            String dp = null;
            if (chat != null) {
                SalesIQChat.Extras extras = chat.getExtras();
                if (extras != null) {
                    g_2 attributes = extras.attributes;
                    if (attributes != null && attributes.c != null) {
                        String hashingDefault = Hashing.DEFAULT;
                        if (attributes.c.length() > 0) {
                            dp = attributes.c;
                        }
                    }
                }
            }

            // Second source, tried only when the first gave nothing: the conversation attributes
            // stored for this chat's id.
            if (dp == null) {
                if (chat != null) {
                    SalesIQChat.Extras extras = chat.getExtras();
                    if (extras != null) {
                        extras.getCall();
                    }
                }

                ConversationAttributes attrs = ChatConfig.getConversationAttributes(chat != null ? chat.getChid() : null);
                if (attrs != null && attrs.encodedDisplayPicture != null) {
                    String hashingDefault = Hashing.DEFAULT;
                    if (attrs.encodedDisplayPicture.length() > 0) {
                        dp = attrs.encodedDisplayPicture;
                    }
                }
            }

            // Decoding tries the standard Base64 alphabet first and, if that throws or
            // BitmapFactory returns null because the bytes are not an image, retries with the
            // URL-safe alphabet.
            if (dp != null) {
                try {
                    byte[] bytes = Base64.decode(dp, Base64.DEFAULT);
                    xo.a_2.m(bytes);
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (Throwable error) {
                    c_2.c0(error);
                    bitmap = null;
                }

                if (bitmap == null) {
                    try {
                        byte[] bytes = Base64.decode(dp, Base64.URL_SAFE);
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, StringUtils.toIntOrZero(bytes != null ? Integer.valueOf(bytes.length) : null));
                    } catch (IllegalArgumentException error) {
                        bitmap = null;
                    }
                }
            } else {
                bitmap = null;
            }
        }

        Channel fallbackChannel = ServiceLocator.getChannel();
        Channel.Chat channelChat;
        // An operator image URL is allowed only when the channel's chat settings have
        // showOperatorImage TRUE and either this is a ChatSession that LiveChatUtil permits or a
        // CallHistoryViewHolder whose calls preference, defaulting to true, is on.
        boolean showOperatorImage = fallbackChannel != null && (channelChat = fallbackChannel.getChat()) != null
                && xo.a_2.g(channelChat.getShowOperatorImage(), Boolean.TRUE)
                && (this instanceof ChatSession && LiveChatUtil.canShowOperatorImageInChat()
                        || this instanceof CallHistoryViewHolder && PreferenceStore.getBoolean(PreferenceKey.CallsOperatorImageVisibility, true));

        String imageUrl;
        // A bot attender still gets a URL when operator images are off, but status 3 never gets
        // one; the image key is preferred over the attender id.
        if (!showOperatorImage && (chat == null || !chat.isBotAttender())) {
            imageUrl = null;
        } else if (chat != null && chat.getStatus() != 3) {
            if (StringUtils.isNotEmpty(chat.getAttenderImgkey())) {
                imageUrl = HttpClient.getImageUrl(chat.getAttenderImgkey(), chat.isBotAttender());
            } else if (StringUtils.isNotEmpty(chat.getAttenderid())) {
                imageUrl = HttpClient.getImageUrl(chat.getAttenderid(), chat.isBotAttender());
            } else {
                imageUrl = null;
            }
        } else {
            imageUrl = null;
        }

        // When both exist, the decoded bitmap is the model and the URL is not loaded; the listener
        // receives the same URL, bitmap and placeholder so it can set the result or fall back
        // itself.
        if (StringUtils.isNotEmpty(imageUrl) || bitmap != null) {
            ImageLoader.load(imageView, bitmap == null ? imageUrl : bitmap, null, false, true,
                    new ImageLoadListener(imageUrl, bitmap, imageView, drawable), null, drawable, imageUrl, null, false, 3584);
        }
    }

    /* Formats and displays the time of the message associated with the conversation. */
    public final void bindTime(TextView timeView) {
        xo.a_2.p(timeView, "timeView");
        // When the last message time is not positive, nothing is written and the view keeps its
        // previous text.
        if (StringUtils.toLongOrZero(chat != null ? Long.valueOf(chat.getLastmsgtime()) : null) > 0L) {
            Long lastMessageTime = null;
            if (chat != null) {
                lastMessageTime = chat.getLastmsgtime();
            }
            xo.a_2.m(lastMessageTime);
            long messageTime = lastMessageTime;
            // Age in whole seconds; it is negative when the message time is ahead of the current
            // clock.
            long seconds = (TimeUtils.currentTimeMillis() - messageTime) / 1000L;
            // Ascending bounds in seconds: one minute, two minutes, one hour, two hours, one day,
            // two days, one week, two weeks, 28 days, 56 days, 336 days and 672 days.
            long[] limits = {60L, 120L, 3600L, 7200L, 86400L, 172800L, 604800L, 1209600L, 2419200L, 4838400L, 29030400L,
                    58060800L};
            String[] upcomingLabels = {"", "1 minute from now", "", "1 hour from now", "", "Tomorrow", "", "Next week", "",
                    "Next month", "", "Next year"};
            // Only even slots divide, by seconds, minutes, hours, days, weeks or 28-day months;
            // the zeros in odd slots are never used because odd slots show a fixed label.
            long[] divisors = {1L, 0L, 60L, 0L, 3600L, 0L, 86400L, 0L, 604800L, 0L, 2419200L, 0L};
            String text;
            // An age from zero up to 59 seconds reads as just now; a future time or an age of at
            // least a minute goes through the table.
            if (seconds < 0L || seconds >= 60L) {
                String suffix;
                int direction;
                if (seconds < 0L) {
                    seconds = Math.abs(seconds);
                    suffix = "from now";
                    direction = 2;
                } else {
                    direction = 1;
                    suffix = "ago";
                }

                // Even slots count units, odd slots hold the singular labels
                text = "";
                // Example: 5400 seconds first falls under limits[3] = 7200, an odd slot, so a past
                // time shows labels[3]; 10800 seconds falls under limits[4] = 86400, giving
                // floor(10800 / 3600) = 3 with labels[4] and the suffix. An age of 672 days or
                // more matches no slot, and text stays empty.
                for (int index = 0; index < 12; index++) {
                    if (seconds < limits[index]) {
                        String[] labels = MediaUtils.relativeTimeLabels;
                        if (index % 2 == 0) {
                            // Past ages of a week or more, from index 7 up, switch to
                            // LiveChatUtil's date difference instead of a counted unit.
                            if (index >= 7) {
                                text = LiveChatUtil.getDateDifference(AppContextHolder.getAppContext(), messageTime);
                            } else {
                                double amount = (double) seconds / divisors[index];
                                text = MessageUtils.joinParts(new StringBuilder().append((int) Math.floor(amount)), labels[index], " ", suffix);
                            }
                        } else if (direction == 2) {
                            // Future times in an odd slot take the fixed upcoming label, even
                            // beyond a week, because this branch is checked before the index test.
                            text = upcomingLabels[index];
                        } else if (index >= 7) {
                            text = LiveChatUtil.getDateDifference(AppContextHolder.getAppContext(), messageTime);
                        } else {
                            text = labels[index];
                        }
                        break;
                    }
                }
            } else if (AppContextHolder.getAppContext() != null) {
                text = AppContextHolder.getAppContext().getString(R.string.livechat_message_time_justnow);
            } else {
                text = "Just now";
            }

            xo.a_2.o(text, "getTimeDifference(...)");
            timeView.setText(j_2.m1(text).toString());
        }
    }
}
