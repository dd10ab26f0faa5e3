package app.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Collection;
import kotlin.jvm.internal.Ref;

/**
 * Two callbacks share this class, and kind fixes what the four Object fields hold. Kind 0 holds
 * intent, context, bitmap and bundle. Kind 1 holds onSuccess, onError, activity and department.
 * The casts in a() rely on that pairing.
 */
public final class ChatOpenCallback implements ej.a_2 {
    public final Object bitmapOrActivity;
    public final Object bundleOrDepartment;
    public final Object intentOrActivity;
    public final Object contextOrCallback;
    public final String chatId;
    public final String title;
    public final String body;
    public final int kind;

    public ChatOpenCallback(Context context, Intent intent, Bitmap bitmap, Bundle bundle, String chatId, String title, String body) {
        this.kind = 0;
        this.intentOrActivity = intent;
        this.contextOrCallback = context;
        this.chatId = chatId;
        this.title = title;
        this.body = body;
        this.bitmapOrActivity = bitmap;
        this.bundleOrDepartment = bundle;
    }

    public ChatOpenCallback(String chatId, String title, ej.a_2 onSuccess, ej.a_2 onError, Activity activity, String body, Channel.Department department) {
        this.kind = 1;
        this.chatId = chatId;
        this.title = title;
        this.intentOrActivity = onSuccess;
        this.contextOrCallback = onError;
        this.bitmapOrActivity = activity;
        this.body = body;
        this.bundleOrDepartment = department;
    }


    @Override
    public final void a(fj.c_2 resultHolder) {
        int kind = this.kind;
        String chatId = this.chatId;
        String title = this.title;
        String body = this.body;
        Object intentOrSuccess = this.intentOrActivity;
        Object contextOrError = this.contextOrCallback;
        Object bitmapOrActivity = this.bitmapOrActivity;
        Object bundleOrDepartment = this.bundleOrDepartment;

        switch (kind) {
            case 0:
                Intent intent = (Intent) intentOrSuccess;
                Context context = (Context) contextOrError;
                Bitmap bitmap = (Bitmap) bitmapOrActivity;
                Bundle bundle = (Bundle) bundleOrDepartment;
                if (resultHolder.c()) {
                    intent.putExtra("payload", (Parcelable) resultHolder.a());
                    DepartmentClickListener.showChatBitmapNotification(context, intent, bitmap, bundle, chatId, title, body);
                    return;
                }
                return;
            // Kind 1 and any other kind value take this branch.
            default:
                ej.a_2 onSuccess = (ej.a_2) intentOrSuccess;
                ej.a_2 onError = (ej.a_2) contextOrError;
                Activity activity = (Activity) bitmapOrActivity;
                Channel.Department department = (Channel.Department) bundleOrDepartment;
                Ref.ObjectRef chatIdRef = new Ref.ObjectRef();
                // Stays false unless a stored chat is found whose status is 3 or 4.
                boolean reopenable = false;
                if (resultHolder.c()) {
                    // Even on success, ck.p_2.h is called only when fh.b_2.B() is true. Otherwise
                    // ck.p_2.e receives fj.b_2.d and the livechat_common_nointernet string goes to
                    // xm.i0_2.k.
                    if (prefs.ChatPreferences.isNetworkAvailable()) {
                        ck.p_2.h(title, onSuccess, onError, activity, body, department, chatIdRef, false, null, 896);
                    } else {
                        ck.p_2.e(onSuccess, onError, title, fj.b_2.d);
                        xm.i0_2.k(R.string.livechat_common_nointernet, 0);
                    }
                    return;
                }
                if (xo.a_2.g(resultHolder.b(), fj.b_2.s)) {
                    SalesIQChat chat = LiveChatUtil.getChatWithAnyId(chatId);
                    if (chat != null) {
                        // chatIdRef takes the stored chid whenever a chat is found, even if that
                        // chat cannot be reopened.
                        chatIdRef.element = chat.getChid();
                        reopenable = chat.getStatus() == 4 || chat.getStatus() == 3;
                    }
                    // A non-reopenable chat falls through to the fj.b_2.u check and then to the
                    // generic failure report.
                    if (reopenable) {
                        // With multiple chats disabled, any open chat blocks the reopen and
                        // reports fj.b_2.t instead.
                        if (LiveChatUtil.isMultipleChatsDisabled()) {
                            Collection chatIdsCollection = LiveChatUtil.getAllOpenChatIds();
                            xo.a_2.o(chatIdsCollection, "getAllOpenChatIds(...)");
                            if (!chatIdsCollection.isEmpty()) {
                                ck.p_2.e(onSuccess, onError, title, fj.b_2.t);
                                return;
                            }
                        }
                        // Reopening passes true and the found chat. If reopen is off, fj.b_2.y is
                        // reported and no chat is started.
                        if (LiveChatUtil.isReopenEnabled()) {
                            ck.p_2.h(title, onSuccess, onError, activity, body, department, chatIdRef, true, chat, 512);
                            return;
                        } else {
                            ck.p_2.e(onSuccess, onError, title, fj.b_2.y);
                            return;
                        }
                    }
                }
                // For this failure, ck.p_2.e runs first, and then a fresh chat is started with
                // false and no prior chat.
                if (xo.a_2.g(resultHolder.b(), fj.b_2.u)) {
                    ck.p_2.e(onSuccess, onError, title, fj.b_2.u);
                    ck.p_2.h(title, onSuccess, onError, activity, body, department, chatIdRef, false, null, 384);
                    return;
                }
                fj.b_2 failure = resultHolder.b();
                xo.a_2.m(failure);
                // Any remaining failure is forwarded unchanged.
                ck.p_2.e(onSuccess, onError, title, failure);
                return;
        }
    }
}
