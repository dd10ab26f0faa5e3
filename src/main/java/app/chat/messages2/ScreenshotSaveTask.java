/*
 * Moves a pending screenshot into chat storage, then either uploads it to the current chat and
 * opens the chat screen, or hands it to ChatImageSender on the main thread. The screenshot comes
 * from shared static state in screenshot.StringUtils, which this task clears, and the chat comes
 * from ChatMessageHelper.currentChatId. The captured openChat flag and the activity in front pick
 * the path.
 */
package app.chat.messages2;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

import kotlin.coroutines.Continuation;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;
import screenshot.StringUtils;
import audio.playback.ChatFileManager;
import prefs.ChatPreferences;
import strings.LongUtils;
import dispatch.Dispatchers2;
import kotlinx.coroutines.CoroutineScope;
import appcontext.AppContextHolder;
import lifecycle.ApplicationManager;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import coroutines.CoroutineUtils;

public final class ScreenshotSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $openChat;

    public ScreenshotSaveTask(boolean openChat, Continuation<? super ScreenshotSaveTask> continuation) {
        super(2, (Continuation) continuation);
        this.$openChat = openChat;
    }

    @Override
    @NotNull
    public final Continuation create(@Nullable Object value, @NotNull Continuation continuation) {
        return new ScreenshotSaveTask(this.$openChat, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScreenshotSaveTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        // The pending screenshot must be set before this task runs; its name is kept in the ref
        // because the field is cleared just below.
        String name = StringUtils.screenshotFile.getName();
        objectRef.element = name;
        File savedFile = ChatFileManager.INSTANCE.putImageInSdcard(StringUtils.screenshotFile, name);
        // Clearing the pending flag and file right after the copy marks the screenshot as handled,
        // whichever path follows.
        StringUtils.screenshotPending = false;
        StringUtils.screenshotFile = null;
        Object fileName = objectRef.element;
        Intrinsics.checkNotNullExpressionValue(fileName, "element");
        // The part of the file name after the first "_" is read as a number
        Long screenshotTime = LongUtils.parseLongOrNull((String) utils.StringUtils.split((CharSequence) fileName, new String[]{"_"}).get(1));
        SalesIQChat chat = LiveChatUtil.getChat(ChatMessageHelper.currentChatId);
        boolean shouldOpenChat = this.$openChat;
        // An explicit openChat request always opens the chat; otherwise it opens only when the
        // front activity is the chat screen showing a chat other than currentChatId.
        if (!shouldOpenChat && (ApplicationManager.currentActivity instanceof ChatActivity)) {
            shouldOpenChat = !Intrinsics.areEqual(ChatPreferences.getOpenChat().chatId, ChatMessageHelper.currentChatId);
        }
        // The ref now holds the upload name, for example screenshot_42.jpg; ChatImageSender
        // receives the ref itself and so reads this renamed value.
        objectRef.element = "screenshot_" + screenshotTime + ".jpg";
        if (shouldOpenChat) {
            if (chat != null) {
                // On this path savedFile must be non-null; the upload is skipped when
                // currentChatId matches no chat.
                Intrinsics.checkNotNull(savedFile);
                BuildersKt.launch(Dispatchers2.ioDispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageAttachmentUploader(screenshotTime, savedFile, chat, (String) objectRef.element, null));
            }
            AppContextHolder contextHolder = MobilistenInitProvider.W;
            Context application = AppContextHolder.getApplication();
            if (application != null) {
                Intent intent = new Intent(AppContextHolder.getApplication(), ChatActivity.class);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                // activity is started from an application context.
                intent.setFlags(268435456);
                intent.putExtra("chid", ChatMessageHelper.currentChatId);
                application.startActivity(intent);
            }
        } else {
            // The ref, stored file and parsed time go to ChatImageSender on the main dispatcher;
            // no activity is started on this path.
            CoroutineUtils.launch(Dispatchers2.Main, null, null, new ChatImageSender(objectRef, savedFile, screenshotTime, null), 3);
        }
        return Unit.INSTANCE;
    }
}
