/*
 * Looks up the views of one department suggestion row once, when the row is created, and styles
 * its outer container. The adapter is used only to reach the host's context for theme colors.
 */
package app.chat.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;

import androidx.recyclerview.widget.RecyclerView;
import xo.a_2;

public final class DepartmentHolder extends RecyclerView.ViewHolder {

    public final LinearLayout suggestionView;
    public final TextView suggestionText;
    public final View statusView;

    public DepartmentHolder(DepartmentAdapter adapter, View itemView) {
        super(itemView);
        // The outer container gets the theme background with the card corner radius, a 1.5 border
        // width and the online-department border color. It is styled here and not kept as a field.
        View findViewById = itemView.findViewById(R.id.siq_dept_suggestion_parent);
        a_2.o(findViewById, "findViewById(...)");
        ((LinearLayout) findViewById).setBackground(c_2.x0(c_2.A0(adapter.host.getContext(), Integer.valueOf(R.attr.siq_backgroundcolor), -1.0F), MessageViewHolder.getCardCornerRadius(), c_2.g0(1.5f), c_2.A0(adapter.host.getContext(), Integer.valueOf(R.attr.siq_chat_card_online_department_suggestion_border_color), -1.0F)));
        View findViewById2 = itemView.findViewById(R.id.siq_dept_suggestion_view);
        a_2.o(findViewById2, "findViewById(...)");
        this.suggestionView = (LinearLayout) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.siq_dept_suggestion_text);
        a_2.o(findViewById3, "findViewById(...)");
        this.suggestionText = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.siq_dept_suggestion_status);
        a_2.o(findViewById4, "findViewById(...)");
        this.statusView = findViewById4;
    }
}
