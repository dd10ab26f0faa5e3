/*
 * Gathers static entry points for chat messages: it builds message objects and file extras, and
 * hands storage and status work to repository use cases or to coroutine tasks. Each use case sits
 * in a static Lazy that the static initializer creates from the matching DeferredFactory constant,
 * so nothing is built until an accessor first calls getValue. Most update methods check their
 * non-null arguments, launch a task on the IO dispatcher and return at once. updateMessageProgress
 * instead works on the caller's thread, and syncMessage blocks until its task ends. currentChatId
 * is shared mutable state that other tasks in this package read.
 */
package app.chat.messages2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;

import app.message.DeliveryStatus;
import app.message.DisplayName;
import app.message.MessageType;
import messagesdata.ChatRepository;
import appcontext.AppContextHolder;
import audio.playback.ChatFileManager;
import kotlin.jvm.internal.Intrinsics;
import common.TimeUtils;
import coroutines.CoroutineUtils;
import dispatch.Dispatchers2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import hashing.Hashing;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import strings.LongUtils;
import utils.StringUtils;
import obrevel.MessageReadMarker;
import obrevel.MessageActionChecker;
import obrevel.MessageDeleter;
import obrevel.MessageDraftStore;
import obrevel.MessageEditor;
import obrevel.MessageFactory;
import obrevel.MessageForwarder;
import obrevel.MessageLoader;
import obrevel.MessagePageLoader;
import obrevel.MessagePinner;
import obrevel.MessageReplyHandler;
import obrevel.MessageRetryer;
import obrevel.MessageSaver;
import obrevel.MessageSearchHistory;
import obrevel.MessageSearchIndexer;
import obrevel.MessageSearcher;
import obrevel.MessageStatusUpdater;
import obrevel.MessageTypingNotifier;

public final class ChatMessageHelper {

    /**
     * Singleton holder; every member shown is static, so the instance itself carries no state.
     */
    @NotNull
    public static final ChatMessageHelper INSTANCE = new ChatMessageHelper();

    /**
     * Raw Lazy whose value getChatService casts to ChatRepository; a value of another type would
     * fail at that cast, not when the lazy is created.
     */
    @NotNull
    public static final Lazy chatServiceLazy;

    /**
     * Lazies declared with a type argument return their value without a cast; the raw ones are
     * cast by the accessor methods below.
     */
    @NotNull
    public static final Lazy<MessageSaver> messageRepoLazy;

    @NotNull
    public static final Lazy<MessageActionChecker> attachmentLazy;

    @NotNull
    public static final Lazy typingLazy;

    @NotNull
    public static final Lazy<MessageDeleter> readReceiptLazy;

    @NotNull
    public static final Lazy presenceLazy;

    @NotNull
    public static final Lazy sendQueueLazy;

    @NotNull
    public static final Lazy messageStatusLazy;

    @NotNull
    public static final Lazy<MessageSearchIndexer> uploadLazy;

    @NotNull
    public static final Lazy extrasLazy;

    @NotNull
    public static final Lazy<MessageEditor> retryLazy;

    @NotNull
    public static final Lazy deliveryLazy;

    @NotNull
    public static final Lazy fileLazy;

    @NotNull
    public static final Lazy visitorLazy;

    @NotNull
    public static final Lazy<MessageForwarder> chatMetaLazy;

    @NotNull
    public static final Lazy notificationLazy;

    @NotNull
    public static final Lazy<MessagePinner> sessionLazy;

    @NotNull
    public static final Lazy cacheLazy;

    @NotNull
    public static final Lazy<MessageStatusUpdater> logLazy;

    @NotNull
    public static final Lazy<MessageDraftStore> mimeLazy;

    @NotNull
    public static final Lazy settingsLazy;

    /**
     * Chat id that ScreenshotSaveTask reads to look up the chat, compare with the open chat and
     * pass to the chat screen; it is not assigned in this class and may be null.
     */
    @Nullable
    public static String currentChatId;

    static {
        // Each Lazy uses Kotlin's default synchronized mode, so its factory runs once, on the
        // first getValue from any thread, and later calls return the cached value.
        DeferredFactory chatServiceFactory = DeferredFactory.chatService;
        chatServiceLazy = LazyKt.lazy(chatServiceFactory);
        DeferredFactory messageRepoFactory = DeferredFactory.messageRepo;
        messageRepoLazy = LazyKt.lazy(messageRepoFactory);
        DeferredFactory attachmentFactory = DeferredFactory.attachment;
        attachmentLazy = LazyKt.lazy(attachmentFactory);
        DeferredFactory typingFactory = DeferredFactory.typing;
        typingLazy = LazyKt.lazy(typingFactory);
        DeferredFactory readReceiptFactory = DeferredFactory.readReceipt;
        readReceiptLazy = LazyKt.lazy(readReceiptFactory);
        DeferredFactory presenceFactory = DeferredFactory.presence;
        presenceLazy = LazyKt.lazy(presenceFactory);
        DeferredFactory sendQueueFactory = DeferredFactory.sendQueue;
        sendQueueLazy = LazyKt.lazy(sendQueueFactory);
        DeferredFactory messageStatusFactory = DeferredFactory.messageStatus;
        messageStatusLazy = LazyKt.lazy(messageStatusFactory);
        DeferredFactory uploadFactory = DeferredFactory.upload;
        uploadLazy = LazyKt.lazy(uploadFactory);
        DeferredFactory extrasFactory = DeferredFactory.extras;
        extrasLazy = LazyKt.lazy(extrasFactory);
        DeferredFactory retryFactory = DeferredFactory.retry;
        retryLazy = LazyKt.lazy(retryFactory);
        DeferredFactory deliveryFactory = DeferredFactory.delivery;
        deliveryLazy = LazyKt.lazy(deliveryFactory);
        DeferredFactory fileFactory = DeferredFactory.file;
        fileLazy = LazyKt.lazy(fileFactory);
        DeferredFactory visitorFactory = DeferredFactory.visitor;
        visitorLazy = LazyKt.lazy(visitorFactory);
        DeferredFactory chatMetaFactory = DeferredFactory.chatMeta;
        chatMetaLazy = LazyKt.lazy(chatMetaFactory);
        DeferredFactory notificationFactory = DeferredFactory.notification;
        notificationLazy = LazyKt.lazy(notificationFactory);
        DeferredFactory sessionFactory = DeferredFactory.session;
        sessionLazy = LazyKt.lazy(sessionFactory);
        DeferredFactory cacheFactory = DeferredFactory.cache;
        cacheLazy = LazyKt.lazy(cacheFactory);
        DeferredFactory logFactory = DeferredFactory.log;
        logLazy = LazyKt.lazy(logFactory);
        DeferredFactory mimeFactory = DeferredFactory.mime;
        mimeLazy = LazyKt.lazy(mimeFactory);
        DeferredFactory settingsFactory = DeferredFactory.settings;
        settingsLazy = LazyKt.lazy(settingsFactory);
    }

    /* The use cases the Kotlin tasks read by name, each from the lazy that holds it. */
    public static MessageSearcher messageSearcher() {
        // The cast runs on every call; a factory that yields another type fails here with
        // ClassCastException.
        return (MessageSearcher) fileLazy.getValue();
    }

    public static MessageFactory messageFactory() {
        return (MessageFactory) sendQueueLazy.getValue();
    }

    public static MessageSearchHistory messageSearchHistory() {
        return (MessageSearchHistory) cacheLazy.getValue();
    }

    public static MessagePinner messagePinner() {
        return sessionLazy.getValue();
    }

    public static MessagePageLoader messagePageLoader() {
        return (MessagePageLoader) extrasLazy.getValue();
    }

    public static MessageTypingNotifier messageTypingNotifier() {
        return (MessageTypingNotifier) typingLazy.getValue();
    }

    public static MessageForwarder messageForwarder() {
        return (MessageForwarder) chatMetaLazy.getValue();
    }

    public static MessageLoader messageLoader() {
        return (MessageLoader) visitorLazy.getValue();
    }

    public static MessageReplyHandler messageReplyHandler() {
        return (MessageReplyHandler) notificationLazy.getValue();
    }

    public static MessageRetryer messageRetryer() {
        return (MessageRetryer) deliveryLazy.getValue();
    }

    public static MessageStatusUpdater messageStatusUpdater() {
        return logLazy.getValue();
    }

    /** PluginDispatcher's name for {@link #reportError}: offers the feedback for an ended chat. */
    public static void refreshChat(Context context, SalesIQChat chat, long startTime, long delaySeconds, int status) {
        // The int status is boxed to Integer, and delaySeconds lands in reportError's endTime
        // parameter.
        reportError(context, chat, startTime, delaySeconds, status);
    }

    /**
     * Tells an open chat screen that its chat ended by push (the broadcast reaches it after the
     * caller has stored the ended chat).
     */
    public static void onChatEnded(String chatId) {
        // Without a context from L() no broadcast can be sent, so the call is dropped.
        Context context = MobilistenInitProvider.L();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        intent.putExtra("endchat", true);
        // LocalBroadcastManager delivers only within this process, to receivers registered for the
        // receivelivechat action.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Stores a new chat's question message in the background (the FAB's call start, ChatStarter). */
    public static void scheduleMessage(Message message) {
        // Fire-and-forget: the returned Job is discarded, so the caller cannot wait for the save
        // or see it fail; the lambda hands its continuation straight to the suspend saveMessage.
        BuildersKt.launch(scope.AppScope.instance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> getChatService().saveMessage(message, (kotlin.coroutines.Continuation) continuation));
    }

    @NotNull
    public static final ChatRepository getChatService() {
        // The first call builds the repository through its factory; later calls reuse the same
        // instance.
        return (ChatRepository) chatServiceLazy.getValue();
    }

    public static final void reportError(@NotNull Context context, @Nullable SalesIQChat chat,
                                         long startTime, long endTime, @Nullable Integer value) {
        // The trace is taken here, on the caller's thread, so the task receives the call site's
        // stack rather than the coroutine's.
        String stackTraceString = Log.getStackTraceString(new Throwable());
        Intrinsics.checkNotNullExpressionValue(stackTraceString, "getStackTraceString(...)");
        // The task takes endTime first and startTime last; swapping them changes the values the
        // feedback task works with.
        BuildersKt.launch(Dispatchers2.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FeedbackDialogTask(endTime, context, chat, value, stackTraceString, startTime));
    }

    public static final void markChatRead(@NotNull String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        // Returns at once; FetchChatByIdCoroutine does the work later on the IO dispatcher.
        CoroutineUtils.launch(Dispatchers2.ioDispatcher, null, null, new FetchChatByIdCoroutine(chatId, null), 3);
    }

    @Nullable
    public static final Message.Extras buildFileExtras(@NotNull String localFileName) {
        Intrinsics.checkNotNullParameter(localFileName, "localFileName");
        // A null file means nothing is stored under this name, and the method then returns null at
        // the end.
        File fileFromDisk = ChatFileManager.INSTANCE.getFileFromDisk(localFileName);
        String absolutePath;
        // The -1 default never reaches the result: extras are built only when the file exists, and
        // then fileSize is its length.
        long fileSize = -1L;
        if (fileFromDisk != null) {
            absolutePath = fileFromDisk.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        if (fileFromDisk != null) {
            fileSize = fileFromDisk.length();
        }
        if (fileFromDisk != null) {
            AppContextHolder contextHolder = MobilistenInitProvider.W;
            Application application = AppContextHolder.getApplication();
            // With no Application available the metadata step is skipped, and the extras keep
            // duration 0, no duration text and metadataFailed false.
            boolean metadataFailed = false;
            long duration = 0L;
            String durationText = null;
            if (application != null) {
                Object result;
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    // The MIME type comes only from the file name's extension; an unknown
                    // extension, or a type other than video or audio, leaves duration 0 and no
                    // text.
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileFromDisk.getName()));
                    if (mimeType != null && (StringUtils.startsWith(mimeType, "video", false)
                            || StringUtils.startsWith(mimeType, "audio", false))) {
                        retriever.setDataSource(application, Uri.fromFile(fileFromDisk));
                        String durationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        Long parsedDuration;
                        long durationMillis;
                        // A missing or unparseable duration string is marked with -1, which skips
                        // the formatting below.
                        if (durationValue != null && (parsedDuration = LongUtils.parseLongOrNull(durationValue)) != null) {
                            durationMillis = parsedDuration;
                        } else {
                            durationMillis = -1L;
                        }
                        if (durationMillis != -1L) {
                            duration = durationMillis;
                            // Example: 125000 ms gives minutes 2 and seconds 5, shown as 02:05;
                            // minutes are not capped, so 6000000 ms shows as 100:00.
                            long minutes = durationMillis / 1000 / 60;
                            long seconds = durationMillis / 1000 % 60;
                            // Duration shown as mm:ss
                            durationText = (minutes < 10L ? "0" : "") + minutes + ":"
                                    + (seconds < 10L ? "0" : "") + seconds;
                        }
                    }
                    result = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    // Any throwable from the retriever, including one from setDataSource, is kept
                    // as the result instead of propagating.
                    result = c_2.c0(throwable);
                } finally {
                    // The retriever is released whether or not reading succeeded; a failure to
                    // release is only logged and does not set metadataFailed.
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception releaseFailure) {
                            LiveChatUtil.log(releaseFailure);
                        }
                    }
                }
                // Only a Result.Failure counts as a failure: it is logged and flagged in the
                // extras, while the path, name and size are still returned.
                Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (failure != null) {
                    LiveChatUtil.log(failure);
                    metadataFailed = true;
                }
            }
            return new Message.Extras(absolutePath, localFileName, fileSize, duration, durationText, null, null, null, metadataFailed);
        }
        return null;
    }

    @Nullable
    public static final Message createMessage(@Nullable SalesIQChat chat, @Nullable String messageText,
                                              @Nullable Long time, @Nullable String senderId,
                                              @Nullable String displayName, @Nullable String extraInfo,
                                              @NotNull MessageType messageType, @NotNull DeliveryStatus status,
                                              @Nullable Integer value) {
        Intrinsics.checkNotNullParameter(messageType, "messageType");
        Intrinsics.checkNotNullParameter(status, "status");
        // One timestamp serves the string time and both numeric time fields, so they always agree.
        long messageTime = time != null ? time.longValue() : TimeUtils.currentTimeMillis();
        String annonID;
        if (senderId == null) {
            // Without an explicit sender the anonymous ID is used, and isBotSender below checks
            // that resolved value.
            annonID = LiveChatUtil.getAnnonID();
        } else {
            annonID = senderId;
        }
        Message message = null;
        // No chat means no message: the method returns null rather than build a message without
        // chat ids.
        if (chat != null) {
            String convID = chat.getConvID();
            String visitorid = chat.getVisitorid();
            String chid = chat.getChid();
            // The chat id must be non-null; a chat without one fails here instead of producing a
            // message.
            Intrinsics.checkNotNullExpressionValue(chid, "getChid(...)");
            String timeString = String.valueOf(messageTime);
            String visitorName;
            if (displayName == null) {
                visitorName = LiveChatUtil.getVisitorName();
            } else {
                visitorName = displayName;
            }
            // The shown sender falls back to the visitor name, but the raw displayName argument,
            // possibly null, is what goes into its own field; with neither name the sender is
            // null.
            DisplayName sender = visitorName != null ? new DisplayName(visitorName, Hashing.hash(visitorName)) : null;
            String rchatid = chat.getRchatid();
            boolean botSender = LiveChatUtil.isBotSender(annonID);
            message = new Message(convID, visitorid, chid, messageType, status, timeString, "", value, messageText,
                    extraInfo, messageTime, messageTime, annonID, displayName, sender, null, rchatid, null, null, null,
                    botSender);
                    
        }
        return message;
    }

    // Bits 0x20, 0x40 and 0x80 of the mask select the defaults for extraInfo, messageType and status
    public static Message createMessageWithDefaults(SalesIQChat chat, String messageText, Long time, String senderId,
                                                    String displayName, String extraInfo, MessageType messageType,
                                                    DeliveryStatus status, int mask) {
        // Example: mask 0x60 drops extraInfo and forces Text but keeps the given status; value is
        // always passed as null.
        return createMessage(chat, messageText, time, senderId, displayName, (mask & 0x20) != 0 ? null : extraInfo,
                (mask & 0x40) != 0 ? MessageType.Text : messageType,
                (mask & 0x80) != 0 ? DeliveryStatus.Sending : status, null);
    }

    public static final void syncMessage(Message message) throws InterruptedException {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // runBlocking holds the calling thread until the task finishes on the IO dispatcher, so a
        // call from the main thread stalls it for that long.
        BuildersKt.runBlocking(Dispatchers.getIO(), new MessageReadMarkTask(message));
    }

    public static final void updateMessage(@NotNull Message message, boolean flag) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Returns once the task is launched; the message and flag are handled later on the IO
        // dispatcher.
        BuildersKt.launch(Dispatchers2.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageFlagUpdateTask(message, flag));
    }

    public static final void updateChat(@Nullable String primaryText, @Nullable String secondaryText,
                                        @NotNull String chatId, @Nullable String extraText, boolean flag) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        // Only the four strings and the flag come from the caller; the task's other arguments are
        // passed as null.
        CoroutineUtils.launch(Dispatchers2.ioDispatcher, null, null, new ConversationInsertTask(primaryText, secondaryText, chatId, extraText, null, null, flag, null), 3);
    }

    public static final void updateMessages(@Nullable ArrayList items, @Nullable Long time) {
        // Both arguments may be null and go to the task unchecked.
        BuildersKt.launch(Dispatchers2.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TypingDelayMessagesTask(time, items));
    }

    public static final void updateMessageExtras(@NotNull String chatId, @NotNull String messageId,
                                                 @Nullable Message.Extras extras) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Null extras are passed through to the task as they are.
        BuildersKt.launch(Dispatchers2.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageExtrasUpdateTask(chatId, messageId, extras));
    }

    public static final void updateMessageProgress(@NotNull String chatId, @NotNull String messageId,
                                                   @Nullable Integer progress) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Runs on the caller's thread rather than in a coroutine: the repository is read from the
        // status use case's messages field and called directly.
        MessageReadMarker marker = (MessageReadMarker) messageStatusLazy.getValue();
        ChatRepository repository = (ChatRepository) marker.messages;
        Object result;
        // Any throwable from the repository is caught and logged here instead of being thrown from
        // the write itself.
        try {
            repository.updateMessageProgress(chatId, messageId, progress);
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = c_2.c0(throwable);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            LiveChatUtil.log(failure);
        }
        d_2.R0(result);
    }

    /** FileDownloadThread's name for {@link #updateMessageProgress}. */
    public static void setMessageProgress(String chatId, String messageId, Integer progress) {
        updateMessageProgress(chatId, messageId, progress);
    }

    public static final void updateMessageStatus(@NotNull String chatId, @NotNull String messageId,
                                                 @NotNull DeliveryStatus status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(status, "status");
        // The status write happens later on the IO dispatcher; this call only checks its three
        // arguments and launches the task.
        BuildersKt.launch(Dispatchers2.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MessageStatusTask(chatId, messageId, status, null));
    }
}
