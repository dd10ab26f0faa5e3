/*
 * Handles a tap on a time slot chip by toggling the selection stored in the parent
 * MultiTypeAdapter's host field. The stored key is the owner's extra, a space and the slot value.
 * Tapping the selected slot clears the key and gives the chip an outlined background. Tapping any
 * other slot stores its key and fills the chip with the accent color and white text. In both cases
 * the parent adapter is then told to rebind all rows.
 */
package app.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;

import prefs.ChatPreferences;
import preferences.MessageUtils;

public final class SelectionClickListener implements
        View.OnClickListener {

    public final SalesIqListAdapter owner;
    public final String value;
    public final ChatCardViewHolder holder;

    public SelectionClickListener(SalesIqListAdapter owner, String value, ChatCardViewHolder holder) {
        this.owner = owner;
        this.value = value;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The key joins the group and the slot. For example, extra "Monday" and value "10:00" give
        // "Monday 10:00", so the same time in another group is not treated as selected.
        if (((String) ((MultiTypeAdapter) owner.selection).host).equals((String) owner.extra + " " + value)) {
            ((MultiTypeAdapter) owner.selection).host = "";
            View container = holder.container;
            GradientDrawable drawable = new GradientDrawable();
            // The outline is a 1px stroke in a fixed gray around 4dp rounded corners.
            drawable.setCornerRadius(ChatPreferences.dpToPx(4.0F));
            drawable.setStroke(1, Color.parseColor("#545454"));
            container.setBackground(drawable);
        } else {
            ((MultiTypeAdapter) owner.selection).host = MessageUtils.concat(new StringBuilder(), (String) owner.extra, " ", value);
            View container = holder.container;
            Context context = holder.itemView.getContext();
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(ChatPreferences.dpToPx(4.0F));
            drawable.setColor(c_2.y0(context, R.attr.colorAccent));
            container.setBackground(drawable);
            // -1 is 0xFFFFFFFF, opaque white, for contrast on the accent fill.
            holder.label.setTextColor(-1);
        }
        ((MultiTypeAdapter) owner.selection).notifyDataSetChanged();
    }
}
