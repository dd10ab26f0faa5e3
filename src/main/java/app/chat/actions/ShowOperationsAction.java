/*
 * Runs as a coroutine body that puts a computed list of message actions into the sheet's adapter
 * and then decides how to present them. When the list has exactly one entry and the element read
 * through no.n_2.Z0 is Copy, the message text is copied at once and the sheet's i0 is not called;
 * any other non-empty list goes to the sheet's i0 with the FragmentManager and actionName. On both
 * of these paths a non-null anchor gets an e0_2 posted to it, while an empty list only replaces
 * the adapter's items and redraws.
 */
package app.chat.actions;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.message.MessageAction;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import t0.e0_2;

public final class ShowOperationsAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String actionName;
  public final ArrayList operations;
  public final MessageActionsBottomSheet fragment;
  public final FragmentManager manager;
  public final View anchor;

  public ShowOperationsAction(final MessageActionsBottomSheet fragment, final ArrayList operations, final FragmentManager manager, final String actionName, final View anchor, final Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
    this.operations = operations;
    this.manager = manager;
    this.actionName = actionName;
    this.anchor = anchor;
  }

  @Override
  public final Continuation create(final Object value, final Continuation continuation) {
    // create makes a new instance with the same captured arguments, bound to the given
    // continuation, so each run keeps its own state.
    return new ShowOperationsAction(this.fragment, this.operations, this.manager, this.actionName, this.anchor, continuation);
  }

  @Override
  public final Object invoke(final Object value, final Object coroutineScope) {
    // invoke builds a fresh instance and runs its body right away, with Unit as the resume value.
    return ((ShowOperationsAction) this.create((CoroutineScope) value, (Continuation) coroutineScope)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    com.bumptech.glide.c_2.G1(result);
    final int defaultValue = MessageActionsBottomSheet.DEFAULT_VALUE;
    final Object elem$iv = this.fragment.adapter.getValue();
    final ArrayList list = this.operations;
    ((OperationListAdapter) elem$iv).getClass();
    Intrinsics.checkNotNullParameter(list, "messageOperationsListData");
    ((OperationListAdapter) elem$iv).items = list;
    ((OperationListAdapter) elem$iv).d();
    if (!list.isEmpty()) {
      if (list.size() == 1 && ((MessageOperationData) no.n_2.Z0(list)).messageAction == MessageAction.Copy) {
        final Message message = this.fragment.message;
        String content = null;
        if (message != null) {
          content = message.getContent();
        }

        // Content is preferred; the comment is used only when content is null, not when it is
        // empty, and nothing is copied when both are null or there is no message.
        if (content == null) {
          final Message currentMessage = this.fragment.message;
          if (currentMessage != null) {
            content = currentMessage.getComment();
          } else {
            content = null;
          }
        }

        if (content != null) {
          LiveChatUtil.copyText(content);
        }
      } else {
        this.fragment.i0(this.manager, this.actionName);
      }

      // post places the e0_2 on the anchor's message queue, so it runs later on the UI thread and
      // not inside this call.
      final View anchorView = this.anchor;
      if (anchorView != null) {
        anchorView.post(new e0_2(anchorView, 1));
      }
    }

    return Unit.INSTANCE;
  }
}
