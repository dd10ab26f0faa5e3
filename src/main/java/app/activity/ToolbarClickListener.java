/*
 * Handles clicks for a SalesIQActivity and picks the action by the kind given at construction.
 * Kind 0 either acts on the current conversations fragment or opens a chat screen. Kind 1 calls
 * the activity's r(). Other kinds call xo.a_2.I on the overlay and w(true, null) on the FAB
 * container, unless the activity's i0 flag, which ChatToggleLambda sets, is true. The binding is
 * read from the activity's W field at each use, and a null binding ends the click in a
 * NullPointerException.
 */
package app.activity;

import android.content.Intent;
import android.view.View;

import app.article2.BaseFragment;
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment;

import toast.ToastHelper;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import launcher.ActivityBinding;

import prefs.ChatPreferences;

/**
 * {@code View.OnClickListener} for {@link SalesIQActivity} that dispatches on {@code kind}.
 *
 * <ul>
 *   <li>kind=0: if the current fragment is a {@link ChatFragment}, dismisses the form
 *       when a form context is started or launches {@link DorveNoLauncher}; otherwise
 *       opens {@link ChatActivity} for the recent chat (or a temporary chat id), or
 *       shows a no-internet toast when offline.</li>
 *   <li>kind=1: calls {@code activity.r()}.</li>
 *   <li>other kinds: unless {@code activity.i0} is set, updates the FAB.</li>
 * </ul>
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final SalesIQActivity activity;

    public ToolbarClickListener(SalesIQActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BaseFragment fragment = activity.k();
                if (fragment instanceof ConversationsBaseFragment) {
                    // A started form context takes priority: the form is dismissed and nothing is
                    // launched.
                    if (LiveChatUtil.isFormContextStarted()) {
                        ((ConversationsBaseFragment) fragment).dismissForm();
                    } else {
                        ConversationsBaseFragment chatFragment = (ConversationsBaseFragment) fragment;
                        // DorveNoLauncher is handed to so.f_2.j and not awaited; onClick returns
                        // right after.
                        coroutines.BuildersKt.launch$default(com.bumptech.glide.c_2.K0(activity), null, null, (scope, continuation) -> new DorveNoLauncher(activity, chatFragment).launch((kotlin.coroutines.Continuation) continuation), 3, null);
                    }
                } else {
                    ActivityBinding stockPosition = activity.W;
                    if (stockPosition == null) {
                        xo.a_2.Y("binding");
                        throw null;
                    }
                    // The overlay call comes before the online check, so it happens even when the
                    // click ends in the toast.
                    xo.a_2.I(stockPosition.fabOverlay);
                    SalesIQChat chat = LiveChatUtil.getRecentChat();
                    // If ChatPreferences.isOnline() is true, the chat screen opens whatever the
                    // offline check returned.
                    if (LiveChatUtil.canAllowOpenChatActivityInOfflineState(chat) || ChatPreferences.isOnline()) {
                        Intent intent = new Intent(activity, ChatActivity.class);
                        // The recent chat id is reused only when chat and chid are non-null and
                        // the status is neither 3 nor 4. For example, a chat with status 3 opens
                        // under "temp_chid" instead.
                        if (chat != null && chat.getChid() != null && chat.getStatus() != 4 && chat.getStatus() != 3) {
                            intent.putExtra("chid", chat.getChid());
                        } else {
                            intent.putExtra("chid", "temp_chid");
                        }
                        activity.startActivity(intent);
                    } else {
                        ToastHelper.showToast(R.string.livechat_common_nointernet, 0);
                    }
                }
                return;
            }
            case 1: {
                int i = SalesIQActivity.m0;
                activity.r();
                return;
            }
            default: {
                // i0 holds the last flag ChatToggleLambda received; while it is true, this click
                // does nothing.
                if (!activity.i0) {
                    ActivityBinding stockPosition = activity.W;
                    if (stockPosition == null) {
                        xo.a_2.Y("binding");
                        throw null;
                    }
                    xo.a_2.I(stockPosition.fabOverlay);
                    stockPosition = activity.W;
                    if (stockPosition == null) {
                        xo.a_2.Y("binding");
                        throw null;
                    }
                    MobilistenToggleFAB fab = stockPosition.siqFabContainer;
                    xo.a_2.o(fab, "siqFabContainer");
                    int i = MobilistenToggleFAB.X0;
                    fab.w(true, null);
                }
                return;
            }
        }
    }
}
