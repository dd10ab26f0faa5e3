/*
 * Holds one department row's status dot, name text and progress indicator. DepartmentAdapter
 * assigns all three in onCreateViewHolder.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.recyclerview.widget.RecyclerView;

public final class DepartmentViewHolder extends RecyclerView.ViewHolder {
    public ImageView statusIcon;
    public TextView nameText;
    public CircularProgressIndicator progressIndicator;

    public DepartmentViewHolder(View itemView) {
        super(itemView);
    }
}
