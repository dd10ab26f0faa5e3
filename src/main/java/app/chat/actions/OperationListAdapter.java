/*
 * Shows the entries of a MessageActionsBottomSheet's action menu as RecyclerView rows.
 * ShowOperationsAction swaps in a whole new items list and then calls d, which redraws every row.
 * Each bound row shows the text for the entry's string resource id and an icon tinted with the
 * theme's secondary text color, while Delete rows are tinted red. Rows are inflated from
 * item_message_operation, and their clicks go through OperationViewHolder back to the sheet.
 */
package app.chat.actions;

import android.view.ViewGroup;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.message.MessageAction;

import java.util.ArrayList;

import androidx.core.content.res.ResourcesCompat;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import uc.s_2;



public final class OperationListAdapter extends RecyclerView.Adapter {
  public final MessageActionsBottomSheet host;
  /**
   * The list is replaced as a whole rather than edited in place, and no per-item change is
   * reported, so d must follow every replacement.
   */
  public ArrayList<MessageOperationData> items;

  public OperationListAdapter(final MessageActionsBottomSheet messageActionsBottomSheet) {
    super();
    this.items = new ArrayList<>();
    this.host = messageActionsBottomSheet;
  }

  /**
   * notifyDataSetChanged makes every visible row rebind from the current items.
   */
  public final void d() {
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder messageViewHolder, final int position) {
    final OperationViewHolder operationViewHolder = (OperationViewHolder) messageViewHolder;
    final Object elem$iv = this.items.get(position);
    Intrinsics.checkNotNullExpressionValue(elem$iv, "get(...)");
    final MessageOperationData messageOperationData = (MessageOperationData) elem$iv;
    final s_2 binding = operationViewHolder.binding;
    ((MobilistenTextView) binding.d).setText(this.host.o(messageOperationData.stringResourceId));
    final ImageView imageView = (ImageView) binding.b;
    final Context context = ((ConstraintLayout) binding.a).getContext();
    // drawable stays null when there is no context or loading fails, which clears the icon instead
    // of leaving a recycled row's old one.
    Drawable drawable = null;
    if (context != null) {
      Object result;
      try {
        final Resources resources = context.getResources();
        final Resources.Theme theme = context.getTheme();
        
        final Drawable loaded = ResourcesCompat.getDrawable(resources, messageOperationData.imageResourceId, theme);
        if (loaded != null) {
          // mutate gives this row its own drawable state, so the color filter does not tint other
          // users of the same resource.
          drawable = loaded.mutate();
        }
        if (drawable != null) {
          // SRC_IN keeps the icon's alpha shape and paints it entirely in the given color.
          drawable.setColorFilter(new PorterDuffColorFilter(com.bumptech.glide.c_2.y0(context, R.attr.siq_text_secondary_color), PorterDuff.Mode.SRC_IN));
        }
        result = Unit.INSTANCE;
      } catch (Throwable throwable) {
        result = com.bumptech.glide.c_2.c0(throwable);
      }
      final Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
      if (failure != null) {
        LiveChatUtil.log(failure);
      }
    }
    imageView.setImageDrawable(drawable);
    // Delete rows use the red color attribute for both the text and the icon. Every other row sets
    // the primary text color again on each bind, because a recycled view may still carry red from
    // an earlier Delete row.
    if (messageOperationData.messageAction == MessageAction.Delete) {
      final int redColor = com.bumptech.glide.c_2.y0(this.host.k(), R.attr.siq_chillie_red);
      ((MobilistenTextView) binding.d).setTextColor(redColor);
      com.bumptech.glide.c_2.l(((ImageView) binding.b).getDrawable(), redColor);
    } else {
      ((MobilistenTextView) binding.d).setTextColor(com.bumptech.glide.c_2.y0(((ConstraintLayout) binding.a).getContext(), R.attr.siq_text_primary_color));
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int viewType) {
    Intrinsics.checkNotNullParameter(recyclerView, "parent");
    // attachToRoot is false because RecyclerView adds the row view itself.
    final View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_message_operation, recyclerView, false);
    // Clipping to the outline keeps the row's content inside the shape of its background.
    view.setClipToOutline(true);
    // defaultIdx follows the lookups, so the exception below names the first required view that
    // findViewById did not return.
    int defaultIdx = R.id.image_operation;
    final ImageView imageView = (ImageView) view.findViewById(R.id.image_operation);
    if (imageView != null) {
      ConstraintLayout layout = (ConstraintLayout) view;
      defaultIdx = R.id.text_operation;
      final MobilistenTextView textView = (MobilistenTextView) view.findViewById(R.id.text_operation);
      if (textView != null) {
        return new OperationViewHolder(this, new s_2(layout, imageView, layout, textView));
      }
    }

    final String resourceName = view.getResources().getResourceName(defaultIdx);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
