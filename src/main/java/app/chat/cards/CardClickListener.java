/*
 * Routes a click to one of four actions chosen by an integer type, where the class of the payload
 * depends on that type. Type 0 expects an InlineFormViewHolder and opens an ArticlesFragment in
 * inline-form mode over the chat. Type 1 expects a RequestLogHolder and launches chat-list
 * processing on the IO dispatcher. Type 2 expects a display-card action and opens its link, and
 * any other type treats the payload as a URL string. Types 0 and 1 reach the chat screen by
 * casting the holder's listener to ChatFragment, so they do nothing when that listener is null.
 */
package app.chat.cards;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.ui.ArticlesFragment;
import app.chat4.ChatFragment;
import app.chat4.ProcessChatListSuspendKt;
import listeners.ChatCardListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class CardClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; the payload must have the class that branch casts to, or the
     * click fails with a ClassCastException.
     */
    public final int type;
    public final Object payload;

    public CardClickListener(int type,Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        ChatCardListener cardListener = null;
        Object payloadCopy = payload;
        switch (type) {
            case 0: {
                    cardListener = ((InlineFormViewHolder) payloadCopy).formCallback;
                    if (cardListener != null) {
                        ChatFragment chatFragment = (ChatFragment) cardListener;
                        Fragment articles = new ArticlesFragment();
                        // The result listener is registered before the form fragment is added, so
                        // a result posted under the "inline_form" key is delivered to
                        // formResultListener on the chat fragment.
                        chatFragment.m().setFragmentResultListener("inline_form", chatFragment, chatFragment.formResultListener);
                        Bundle bundle = new Bundle();
                        SalesIQChat chat = chatFragment.chat;
                        // Both ids are null when the fragment has no chat; the form is still built
                        // and opened with null arguments.
                        bundle.putString("chid", chat != null ? chat.getChid() : null);
                        SalesIQChat currentChat = chatFragment.chat;
                        bundle.putString("acknowledgement_key", currentChat != null ? currentChat.getConvID() : null);
                        bundle.putBoolean("is_inline_form", true);
                        articles.setArguments(bundle);
                        if (chatFragment.i() != null) {
                            FragmentManager fragmentManager = chatFragment.m();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.add(R.id.siq_articles_framelayout, articles, ArticlesFragment.class.getName());
                            // Adding the fragment to the back stack under its class name lets Back
                            // remove the form. commitAllowingStateLoss lets the commit go through
                            // even after the activity has saved its state.
                            transaction.addToBackStack(ArticlesFragment.class.getName());
                            transaction.setTransition(4097);
                            transaction.commitAllowingStateLoss();
                        }
                    }
                    break;
            }
            case 1: {
                    cardListener = ((RequestLogHolder) payloadCopy).logPresenter;
                    if (cardListener != null) {
                        ChatFragment chatFragment = (ChatFragment) cardListener;
                        LifecycleCoroutineScope scope = com.bumptech.glide.c_2.K0(chatFragment);
                        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                        // The lambda ignores its scope argument and passes only the fragment and
                        // continuation to processChatList, which runs on the IO dispatcher.
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope1, continuation) -> ProcessChatListSuspendKt.processChatList(chatFragment, continuation));
                    }
                    break;
            }
            case 2:
                    LiveChatUtil.openUrl(((Message.Meta.DisplayCard.Action) payloadCopy).getLink());
                    break;
            default:
                // The payload is cast to String, so a payload of any other class throws here, and
                // a null payload is passed on to openUrl as null.
                LiveChatUtil.openUrl((String) payloadCopy);
                    break;
        }
    }
}
