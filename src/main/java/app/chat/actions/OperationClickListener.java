/*
 * Handles clicks for four unrelated views, chosen by kind: 0 for a row of the message action menu,
 * 1 for the rating feedback dialog, 2 for a department row, and any other value for a slider card.
 * The three stored objects are cast differently in each case, so the argument order at
 * construction must match the kind, or the casts throw ClassCastException. The cases pass the
 * chosen menu entry to the sheet's listener, launch a DeleteChatCoroutine and dismiss the dialog,
 * hand a department to the sheet's host callback, or send the slider selection through
 * ChatFragment.sendTextMessage.
 */
package app.chat.actions;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.w0_2;

import com.google.android.material.slider.RangeSlider;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.adapter.DepartmentAdapter;
import app.chat.adapter.DepartmentViewHolder;
import app.chat.cards.SliderCardViewHolder;
import departments.DepartmentsBottomSheet;
import app.chat.listeners.CardActionListener;
import app.chat.messages2.ChatMessageHelper;
import app.chat.messages2.DeleteChatCoroutine;
import app.chat4.ChatFragment;
import app.coroutines.ScopeHolder;
import app.message.MessageType;
import app.network.ServiceProvider;
import keys.PreferenceKey;
import app.settings.PreferenceStore;

import chat.feedback.RatingFeedbackView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OperationClickListener implements View.OnClickListener {
  /**
   * Cast per kind to the owning object: MessageActionsBottomSheet, RatingFeedbackView,
   * DepartmentAdapter or SliderCardViewHolder.
   */
  public final Object fragment;
  public final Object payload;
  public final int kind;
  /**
   * Holds the second object per kind (the adapter, the chat, the department row holder or the card
   * listener); payload holds the third (the row holder, the dialog, the department or the message
   * type).
   */
  public final Object viewHolder;

  public OperationClickListener(final Object fragment, final Object viewHolder, final Object payload, final int ordinal) {
    this.kind = ordinal;
    this.fragment = fragment;
    this.viewHolder = viewHolder;
    this.payload = payload;
  }

  @Override
  public final void onClick(final View view) {
    final int kind = this.kind;
    final Object payload = this.payload;
    // The local called fragment holds the viewHolder field and owner holds the fragment field; the
    // casts below follow these local names.
    final Object fragment = this.viewHolder;
    final Object owner = this.fragment;
    switch (kind) {
      case 0:
        final MessageActionsBottomSheet messageActionsBottomSheet = (MessageActionsBottomSheet) owner;
        final OperationListAdapter operationListAdapter = (OperationListAdapter) fragment;
        final OperationViewHolder operationViewHolder = (OperationViewHolder) payload;
        Intrinsics.checkNotNullParameter(messageActionsBottomSheet, "this$0");
        Intrinsics.checkNotNullParameter(operationListAdapter, "this$1");
        Intrinsics.checkNotNullParameter(operationViewHolder, "this$2");
        // The position is read at click time rather than captured at bind time, so a row that has
        // moved still resolves to its current entry.
        final Object elem$iv = operationListAdapter.items.get(operationViewHolder.g());
        Intrinsics.checkNotNullExpressionValue(elem$iv, "get(...)");
        // Mask 7 keeps the entry's action, icon and label and replaces its null message with the
        // sheet's message.
        final MessageOperationData copy = MessageOperationData.copy((MessageOperationData) elem$iv, 0, messageActionsBottomSheet.message, 7);
        messageActionsBottomSheet.listener.invoke(copy);
        if (messageActionsBottomSheet.t()) {
          messageActionsBottomSheet.d0(false, false, true);
        }
        return;
      case 1:
        final RatingFeedbackView ratingFeedbackView = (RatingFeedbackView) owner;
        final SalesIQChat salesIQChat = (SalesIQChat) fragment;
        final Dialog dialog = (Dialog) payload;
        ratingFeedbackView.getClass();
        final Boolean operationImageResourceId = Boolean.TRUE;
        final PreferenceKey preferenceKey = PreferenceKey.ShowFeedbackAfterSkip;
        final Lazy commentInputLiveChatpackagePRFT = PreferenceStore.preferences;
        Intrinsics.checkNotNullParameter(preferenceKey, "preferenceKey");
        // Comparing with Boolean.TRUE.equals treats a null or non-Boolean stored value as false
        // instead of throwing.
        final boolean commentInput = operationImageResourceId.equals(PreferenceStore.getValue(preferenceKey, false));
        final EditText commentField = ratingFeedbackView.commentInput;
        // With ShowFeedbackAfterSkip on, the keyboard is hidden only while feedback is still
        // pending and no coroutine starts; with it off, the keyboard is always hidden and a
        // DeleteChatCoroutine for this chat's id and the Feedback type is launched on
        // ScopeHolder.scope.
        if (commentInput) {
          if (ratingFeedbackView.isFeedbackPending()) {
            LiveChatUtil.hideKeyboard(commentField);
          }
        } else {
          LiveChatUtil.hideKeyboard(commentField);
          final String chid = salesIQChat.getChid();
          final MessageType feedback = MessageType.Feedback;
          final ChatMessageHelper chatMessageHelper = ChatMessageHelper.INSTANCE;
          // A null chat id throws here, before any coroutine is launched.
          Intrinsics.checkNotNullParameter(chid, "chatId");
          Intrinsics.checkNotNullParameter(feedback, "type");
          BuildersKt.launch(ScopeHolder.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteChatCoroutine(chid, feedback, null));
        }

        // The dialog is dismissed on both paths.
        dialog.dismiss();
        return;
      case 2:
        final DepartmentAdapter departmentAdapter = (DepartmentAdapter) owner;
        final DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) fragment;
        final Channel.Department department = (Channel.Department) payload;
        // When the adapter has no fragment, the click does nothing at all, not even showing the
        // progress indicator.
        if (departmentAdapter.fragment != null) {
          // 0 is View.VISIBLE, so the row's progress indicator appears before the department is
          // handed on.
          departmentViewHolder.progressIndicator.setVisibility(0);

          // The adapter's fragment is cast to g0.h_2 and its X field to DepartmentsBottomSheet;
          // both casts must hold for the department to reach the sheet.
          final DepartmentsBottomSheet departmentsBottomSheet = (DepartmentsBottomSheet) ((g0.h_2) departmentAdapter.fragment).X;
          Intrinsics.checkNotNullParameter(departmentsBottomSheet, "this$0");
          Intrinsics.checkNotNull(department);
          // The department and a w0_2 holding the sheet are passed to the sheet's host Function2.
          w0_2 completion = new w0_2(9, departmentsBottomSheet);
          Function2 callback = departmentsBottomSheet.host;
          callback.invoke(department, completion);
        }

        return;
      default:
        final SliderCardViewHolder sliderCardViewHolder = (SliderCardViewHolder) owner;
        final CardActionListener cardActionListener = (CardActionListener) fragment;
        final MessageType messageType = (MessageType) payload;
        final int initialIndex = SliderCardViewHolder.INITIAL_INDEX;
        // The slider's value is used as an index into this list of option strings.
        final List<String> person = SliderCardViewHolder.getInputValues(sliderCardViewHolder.inputData);
        // Nothing is sent when the card has no option values or no listener.
        if (!person.isEmpty() && cardActionListener != null) {
          MessageType selectedType = MessageType.WidgetSlider;
          String text;
          String value;
          // Single slider: the value is truncated to int, and text and value are the same option;
          // e.g. value 2.0 over ["10","20","30"] sends "30".
          if (messageType == selectedType) {
            text = person.get((int) sliderCardViewHolder.slider.getValue());
            value = text;
          } else {
            // Range slider: the first two elements of the list built from the thumb values are
            // used as Integer indexes into the options, each option is parsed as an int and
            // formatted for the default locale, and the two are joined by " - ". Example: indexes
            // 1 and 3 over ["1000","2000","3000","4000"] give "2,000 - 4,000" in an English
            // locale.
            final RangeSlider rangeSlider = sliderCardViewHolder.rangeSlider;
            final List<Float> values = rangeSlider.getValues();
            final dh.d_2 DispatchFunction = new dh.d_2(7);
            final ArrayList sizeDependentList2 = a8.a_2.c(values, DispatchFunction);
            // With fewer than two converted values, text stays null and nothing is sent.
            if (sizeDependentList2.size() > 1) {
              final List<String> inputValues = SliderCardViewHolder.getInputValues(sliderCardViewHolder.inputData);
              final Locale default7 = Locale.getDefault();
              final NumberFormat numberFormat = NumberFormat.getInstance(default7);
              // Integer.parseInt throws NumberFormatException for any option that is not a plain
              // integer.
              text = numberFormat.format(Integer.parseInt(inputValues.get(((Integer) sizeDependentList2.get(0)).intValue()))) + " - " + numberFormat.format(Integer.parseInt(inputValues.get(((Integer) sizeDependentList2.get(1)).intValue())));
              final List<Float> values2 = rangeSlider.getValues();
              final dh.d_2 DispatchFunction2 = new dh.d_2(8);
              // The value sent alongside is the second converted list, serialized as JSON by
              // ServiceProvider.jsonConverter.
              value = ServiceProvider.jsonConverter.toJson(a8.a_2.c(values2, DispatchFunction2));
            } else {
              text = null;
              value = null;
            }
            // Any type other than WidgetSlider is sent as WidgetRangeSlider.
            selectedType = MessageType.WidgetRangeSlider;
          }

          // TextUtils.isEmpty also blocks an empty string; the listener must be a ChatFragment, or
          // the cast below throws ClassCastException.
          if (text != null && !TextUtils.isEmpty(text)) {
            final ChatFragment chatFragment = (ChatFragment) cardActionListener;
            chatFragment.sendTextMessage(text, selectedType, value, null);
          }
        }

        return;
    }
  }
}
