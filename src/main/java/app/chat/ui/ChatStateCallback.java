/*
 * Handles a SalesIQChat result, or null, for the chat screen that SendFileTask hosts, and picks
 * one of two flows by kind. Both flows act only while the host is active. A non-null chat closes
 * the screen: it finishes the activity when the bundle allows it or the activity is a
 * ChatActivity, and calls closeChat otherwise. The non-zero kind closes only on status 3 and
 * passes any other chat to handleChatUpdate. A null chat resolves a department, reports when it is
 * back online, stores its online status and ends loading.
 */
package app.chat.ui;

import android.app.Activity;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import utils.StringUtils;
import app.chat.ui2.LauncherUtils;
import kotlin.Unit;
import audio.playback.AudioCapabilities;
import audio.playback.DepartmentUtils;
import kotlin.jvm.functions.Function1;

/**
 * Its single invoke method branches on kind: 0 takes the first branch and every other value takes
 * the default branch, so any non-zero kind behaves like the 1 that TransferConfirmListener passes.
 */
public final class ChatStateCallback implements Function1 {
    /**
     * Selects the branch in invoke; host supplies the bundle, department, chat and loading state
     * that both branches read and update.
     */
    public final int kind;
    public final SendFileTask host;
    public final FragmentActivity activity;


    public ChatStateCallback(SendFileTask sendFileTask, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.host = sendFileTask;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {

        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        boolean isOnline = true;
        Activity activity = this.activity;
        SendFileTask sendFileTask = this.host;
        switch (kind) {
            case 0:

                SalesIQChat salesIQChat = (SalesIQChat) obj;

                int requestCode = SendFileTask.REQUEST_CODE;
                // When isActive() is false the result is ignored and only Unit is returned.
                if (sendFileTask.isActive()) {
                    if (salesIQChat != null) {
                        BaseBundle baseBundle = sendFileTask.bundle;
                        // Without the argument bundle neither finishing nor closing happens, and
                        // the screen stays as it is.
                        if (baseBundle != null) {
                            // Finish the hosting activity when allowed, otherwise close the chat in place
                            if (baseBundle.getBoolean("can_finish_activity_on_call") || (activity instanceof ChatActivity)) {
                                if (activity != null) {
                                    activity.finish();
                                }
                            } else {
                                sendFileTask.closeChat();
                            }
                        }
                    } else {
                        // With no chat, a department is chosen from LauncherUtils.getDepartments()
                        // with a ChatErrorCallback of kind 4 as the selector; a null result skips
                        // the status update, but loading still ends below.
                        Channel.Department department = (Channel.Department) StringUtils.findOrElse(LauncherUtils.getDepartments(), new ChatErrorCallback(sendFileTask, 4));
                        if (department != null) {
                            // isOnline() is a nullable Boolean compared with TRUE, so null counts
                            // as offline: a department reporting null shows no message and
                            // updateOnlineStatus gets false.
                            if (department.isOnline() == Boolean.TRUE) {
                                AudioCapabilities.showMessage(sendFileTask.context, sendFileTask.anchorView, R.string.siq_info_brand_back_to_online);
                            }
                            sendFileTask.department = department;
                            if (department.isOnline() != Boolean.TRUE) {
                                isOnline = false;
                            }
                            sendFileTask.onlineStatus = sendFileTask.updateOnlineStatus(isOnline);
                        }
                        sendFileTask.finishLoading();
                        sendFileTask.setLoading(false);
                    }
                }
                return unit;
            default:


                SalesIQChat salesIQChat2 = (SalesIQChat) obj;

                int requestCode2 = SendFileTask.REQUEST_CODE;
                if (sendFileTask.isActive()) {
                    if (salesIQChat2 != null) {
                        // Status 3 takes the same finish-or-close path as kind 0; any other status
                        // goes to handleChatUpdate.
                        if (salesIQChat2.getStatus() == 3) {
                            BaseBundle baseBundle = sendFileTask.bundle;
                            if (baseBundle != null) {
                                if (baseBundle.getBoolean("can_finish_activity_on_call") || (activity instanceof ChatActivity)) {
                                    if (activity != null) {
                                        activity.finish();
                                    }
                                } else {
                                    sendFileTask.closeChat();
                                }
                            }
                        } else {
                            sendFileTask.handleChatUpdate(salesIQChat2);
                        }
                    } else {
                        // The pending send is cleared and loading is stopped before the department
                        // lookup, so both happen even when the chat's department id matches
                        // nothing.
                        sendFileTask.pendingSend = false;
                        sendFileTask.setLoading(false);
                        // The department comes from the id on the host's current chat, not from
                        // the launcher list that kind 0 uses.
                        Channel.Department department2 = DepartmentUtils.findDepartmentById(sendFileTask.chat.getDeptid());
                        if (department2 != null) {
                            sendFileTask.department = department2;
                            if (department2.isOnline() == Boolean.TRUE) {
                                AudioCapabilities.showMessage(sendFileTask.context, sendFileTask.anchorView, R.string.siq_info_brand_back_to_online);
                            }
                            if (department2.isOnline() != Boolean.TRUE) {
                                isOnline = false;
                            }
                            // After the status is stored, the state is reset, the department is
                            // selected again with a null second argument and the UI is refreshed,
                            // in that order.
                            sendFileTask.onlineStatus = sendFileTask.updateOnlineStatus(isOnline);
                            sendFileTask.resetState();
                            sendFileTask.onDepartmentSelected(department2, null);
                            sendFileTask.refreshUi();
                        }
                    }
                }
                return unit;
        }
    }
}
