/*
 * Holds the views of one location suggestion row; the constructor leaves the fields null,
 * onCreateViewHolder fills them, and each bind reads them.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LocationSuggestionHolder extends RecyclerView.ViewHolder {
    public TextView addressView;
    public ImageView iconView;
    public RelativeLayout headerLayout;
    public LinearLayout placeLayout;
    public TextView titleView;

    public LocationSuggestionHolder(View view) {
        super(view);
    }
}
