/*
 * A RecyclerView adapter that lists departments. Each row shows a colored status dot drawn into a
 * fresh bitmap, the department name with HTML entities unescaped, and a hidden progress indicator,
 * and it gets a click listener. The dot color is chosen by priority: engaged first, then online,
 * then unavailable. A null department is treated as unavailable.
 */
package app.chat.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ContextThemeWrapper;
import android.view.View;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.actions.OperationClickListener;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import prefs.ChatPreferences;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import unnamed.ViewInflater;

import java.util.List;

public final class DepartmentAdapter extends RecyclerView.Adapter {

    public LauncherListener fragment;
    /**
     * Holds Channel.Department items, or null, which getItemCount treats as an empty list.
     */
    public List departments;


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing in size().
        if (departments == null) {
            return 0;
        } else {
            return this.departments.size();
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) holder;
        Channel.Department obj = (Channel.Department)this.departments.get(position);
        // A new 24dp square bitmap is made on every bind. The dot is centered at 12dp with a 10dp
        // radius, which leaves a 2dp margin on each side (12 - 10 = 2).
        Bitmap bitmap = Bitmap.createBitmap(ChatPreferences.dpToPx(24.0F), ChatPreferences.dpToPx(24.0F), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        if (obj != null) {
            int color;
            // Engaged is checked before online, so a department that is both engaged and online
            // gets the engaged color. A null flag falls through to the next test.
            if (obj.isEngaged() != null && obj.isEngaged() == Boolean.TRUE) {
                color = c_2.y0(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_engaged_status_dot_color);
                paint.setColor(color);
            } else if (obj.isOnline() != null && obj.isOnline() == Boolean.TRUE) {
                color = c_2.y0(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_available_statusviewcolor);
                paint.setColor(color);
            } else {
                color = c_2.y0(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor);
                paint.setColor(color);
            }
        } else {
            int unavailableColor = c_2.y0(departmentViewHolder.statusIcon.getContext(), R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor);
            paint.setColor(unavailableColor);
        }

        canvas.drawCircle(ChatPreferences.dpToPx(12.0F), ChatPreferences.dpToPx(12.0F), ChatPreferences.dpToPx(10.0F), paint);
        departmentViewHolder.statusIcon.setImageBitmap(bitmap);
        // Falls back to the raw name when unescaping yields null. A null department sets null
        // text.
        String departmentName = obj != null ? LiveChatUtil.unescapeHtml(obj.getName()) : null;
        if (departmentName != null) {
            departmentViewHolder.nameText.setText(departmentName);
        } else {
            departmentViewHolder.nameText.setText(obj != null ? obj.getName() : null);
        }


        // 8 is View.GONE. The indicator is reset on every bind, so a recycled holder never keeps a
        // visible spinner.
        departmentViewHolder.progressIndicator.setVisibility(8);
        OperationClickListener clickListener = new OperationClickListener(this,departmentViewHolder,obj,2);
        departmentViewHolder.itemView.setOnClickListener(clickListener);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as DepartmentListAdapter.
        View view = ViewInflater.inflate(parent,R.layout.siq_dialog_layout,parent,false);
        DepartmentViewHolder departmentViewHolder = new DepartmentViewHolder(view);
        departmentViewHolder.statusIcon = view.findViewById(R.id.siq_dept_status);
        departmentViewHolder.nameText = view.findViewById(R.id.siq_category_title);
        departmentViewHolder.progressIndicator = view.findViewById(R.id.siq_form_loading_progress);
        // The indicator color comes from the style for the current SalesIQ theme mode, applied
        // through a ContextThemeWrapper, rather than from the row's own context theme.
        int indicatorColor = c_2.m0(new ContextThemeWrapper(view.getContext(), ZohoSalesIQ.getStyleForCurrentThemeMode()));
        departmentViewHolder.progressIndicator.setIndicatorColor(indicatorColor);
        return departmentViewHolder;
    }

}
