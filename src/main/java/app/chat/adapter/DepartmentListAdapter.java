/*
 * A BaseAdapter for department lists. Each getView call inflates a new row, ignoring convertView,
 * and draws a fresh status-dot bitmap: the available color for an online department, otherwise the
 * unavailable color. There is no engaged state here. The row also shows the department name with
 * HTML entities unescaped. Both activity and departments must be set before the list asks for
 * rows, because getCount calls size() with no null check.
 */
package app.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import prefs.ChatPreferences;

import java.util.List;

public final class DepartmentListAdapter extends BaseAdapter {
    public Activity activity;
    public List departments;

    /**
     * Multiplies by the system display density and truncates. At density 2.75, 24 becomes 66 and
     * 10 becomes 27 (from 27.5).
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public final int getCount() {
        return this.departments.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.departments.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Uses the position as the ID, so IDs follow list order rather than the department.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent and without reusing convertView, so every call builds a new
        // view and a new bitmap.
        View v = layoutInflater.inflate(R.layout.siq_dialog_layout, null);
        ImageView statusIcon = (ImageView) v.findViewById(R.id.siq_dept_status);
        TextView nameText = (TextView) v.findViewById(R.id.siq_category_title);
        nameText.setTypeface(ChatPreferences.getInstance().bodyTypeface);
        Channel.Department dept = (Channel.Department) this.departments.get(position);
        Bitmap bitmap = Bitmap.createBitmap(dpToPx(24), dpToPx(24), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(10);
        paint.setStyle(Paint.Style.FILL);
        // A null department or a null online flag counts as unavailable.
        if (dept != null && dept.isOnline() != null && dept.isOnline() == Boolean.TRUE) {
            int availableColor = c_2.y0(statusIcon.getContext(),R.attr.siq_chat_department_suggestion_available_statusviewcolor);
            paint.setColor(availableColor);
        } else {
            int unavailableColor = c_2.y0(statusIcon.getContext(),R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor);
            paint.setColor(unavailableColor);
        }
        canvas.drawCircle(dpToPx(12), dpToPx(12), dpToPx(10), paint);
        statusIcon.setImageBitmap(bitmap);
        // For a null department the name text stays as the layout sets it.
        if (dept != null) {
            String departmentName = LiveChatUtil.unescapeHtml(dept.getName());
            if (departmentName != null) {
                nameText.setText(departmentName);
            } else {
                nameText.setText(dept.getName());
            }
        }
        return v;
    }


}
