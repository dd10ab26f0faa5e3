/*
 * A RecyclerView adapter that shows a DialogButtonStyler's items list as plain text rows, each a
 * TextView built in code. It reads items and context from that shared object on every call, so the
 * count and texts follow the list's current contents.
 */
package chat.feedback;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;
import prefs.ChatPreferences;

public final class TextAdapter extends RecyclerView.Adapter {
    public final DialogButtonStyler dataSource;

    public TextAdapter(DialogButtonStyler chatPickerView) {
        super();
        this.dataSource = chatPickerView;
    }

    @Override
    public final int getItemCount() {
        // The count is read from the shared list each time, so it follows whatever the list holds
        // at that moment.
        return this.dataSource.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder messageViewHolder, int index) {
        TextViewHolder textViewHolder = (TextViewHolder)messageViewHolder;
        DialogButtonStyler chatPickerView = this.dataSource;
        TextView textView = textViewHolder.label;
        // The colour is resolved from the theme attribute on every bind and overrides the fixed
        // colour set in onCreateViewHolder.
        textView.setTextColor(com.bumptech.glide.c_2.y0(chatPickerView.context, android.R.attr.textColorSecondary));
        TextView textView2 = textViewHolder.label;
        DialogButtonStyler chatPickerView2 = this.dataSource;
        CharSequence charSequence = (CharSequence)chatPickerView2.items.get(index);
        textView2.setText(charSequence);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int n) {
        android.content.Context context = this.dataSource.context;
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        // 0x99 alpha on black is about 60% opacity.
        textView.setTextColor(Color.parseColor("#99000000"));
        Typeface typeface = ChatPreferences.getFonts().textTypeface;
        textView.setTypeface(typeface);
        TextViewHolder holder = new TextViewHolder(textView);
        // Assigned here because the TextViewHolder constructor does not set label, and
        // onBindViewHolder reads it.
        holder.label = textView;
        Typeface typeface1 = ChatPreferences.getFonts().textTypeface;
        textView.setTypeface(typeface1);
        return holder;
    }
}
