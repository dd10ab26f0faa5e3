/*
 * Lists departments as tappable suggestions. Each row shows the department's name and a round
 * status dot whose color depends on whether the department is online. Taps go to a
 * DepartmentClickListener built with the host holder and the row's department.
 */
package app.chat.cards;

import android.view.ViewGroup;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.List;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import utils.StringUtils;
import xo.a_2;

public final class DepartmentAdapter extends RecyclerView.Adapter {
    public final List departments;
    public final MessageViewHolder host;

    public DepartmentAdapter(MessageViewHolder messageViewHolder, List list) {
        this.host = messageViewHolder;
        this.departments = list;
    }

    @Override
    public int getItemCount() {
        // Passes the size to StringUtils.sizeOrZero, or null when the list is null.
        return StringUtils.sizeOrZero(this.departments != null ? Integer.valueOf(this.departments.size()) : null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        DepartmentHolder viewBinder = (DepartmentHolder) recyclerHolder;
        Channel.Department department = null;
        List list = this.departments;
        if (list != null) {
            department = (Channel.Department) list.get(position);
        }
        // department stays null when the list is null, and the unescaped name is then computed
        // from null.
        String unescapeHtml = LiveChatUtil.unescapeHtml(department != null ? department.getName() : null);
        TextView textView = viewBinder.suggestionText;
        // Falls back to the raw name when unescaping gives null.
        if (unescapeHtml != null) {
            textView.setText(unescapeHtml);
        } else {
            textView.setText(department != null ? department.getName() : null);
        }
        // A new drawable is made on each bind, so rows never share one mutable background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Only an isOnline value equal to Boolean.TRUE picks the available color. Both false and
        // null pick the unavailable color.
        if (department != null && a_2.g(department.isOnline(), Boolean.TRUE)) {
            drawable.setColor(c_2.A0(this.host.getContext(), Integer.valueOf(R.attr.siq_chat_department_suggestion_available_statusviewcolor), -1.0F));
        } else {
            drawable.setColor(c_2.A0(this.host.getContext(), Integer.valueOf(R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor), -1.0F));
        }
        
        viewBinder.statusView.setBackground(drawable);
        viewBinder.suggestionView.setOnClickListener(new DepartmentClickListener(this.host, department, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        a_2.p(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = host.getLayoutInflater().inflate(R.layout.siq_item_dept_selection, parent, false);
        a_2.o(inflate, "inflate(...)");
        return new DepartmentHolder(this, inflate);
    }
}
