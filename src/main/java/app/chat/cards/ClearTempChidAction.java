package app.chat.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A link row of the links card; LinkListAdapter assigns its views after inflating it. */
public final class ClearTempChidAction extends RecyclerView.ViewHolder {
    public LinearLayout linkParent;
    public ImageView linkImage;
    public TextView linkText;
    public View linkDivider;

    public ClearTempChidAction(View itemView) {
        super(itemView);
    }
}
