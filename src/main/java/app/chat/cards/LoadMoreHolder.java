/*
 * Row holder for a load-more control. It has two side lines, a background styled with the accent
 * color, a clickable text and a progress loader. All styling is done once in the constructor. A
 * click on the text is routed through ClickDispatcher with the listener passed in. The message
 * field is public and is not set here.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.ui.ClickDispatcher;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.graphics.ColorUtils;

public final class LoadMoreHolder extends RecyclerView.ViewHolder {
    public static final int LOAD_MORE_TYPE = 0;

    public final View rootView;
    public final View loadMoreText;
    public final ProgressBar loader;

    /**
     * Not assigned in this class, so it stays null until outside code sets it.
     */
    public Message message;

    public LoadMoreHolder(View itemView, listeners.ChatCardListener clickListener) {
        super(itemView);
        rootView = itemView;

        View leftLine = itemView.findViewById(R.id.left_line);
        xo.a_2.o(leftLine, "findViewById(...)");

        View rightLine = itemView.findViewById(R.id.right_line);
        xo.a_2.o(rightLine, "findViewById(...)");

        View loadMoreBackground = itemView.findViewById(R.id.load_more_background);
        xo.a_2.o(loadMoreBackground, "findViewById(...)");

        View loadMoreTextView = itemView.findViewById(R.id.text_load_more);
        xo.a_2.o(loadMoreTextView, "findViewById(...)");
        loadMoreText = loadMoreTextView;

        View loaderView = itemView.findViewById(R.id.loader);
        xo.a_2.o(loaderView, "findViewById(...)");
        loader = (ProgressBar) loaderView;

        Context context = itemView.getContext();
        xo.a_2.o(context, "getContext(...)");
        int lineColor = c_2.A0(context, R.attr.siq_load_more_message_side_lines_color, -1.0F);
        // The same color with alpha forced to 0. For example, 0xFF888888 becomes 0x00888888, so
        // each gradient fades between invisible and the full line color.
        int transparentColor = ColorUtils.setAlphaComponent(lineColor, 0);

        GradientDrawable.Orientation leftRight = GradientDrawable.Orientation.LEFT_RIGHT;

        // The left line runs from transparent to the line color and the right line runs the other
        // way, so both are strongest at their inner ends.
        leftLine.setBackground(new GradientDrawable(
                leftRight,
                new int[]{transparentColor, lineColor}
        ));

        rightLine.setBackground(new GradientDrawable(
                leftRight,
                new int[]{lineColor, transparentColor}
        ));

        int cornerRadius = c_2.h0(8);
        Integer strokeColor = 0;
        int strokeWidth = c_2.g0(1.5f);

        Context accentContext = itemView.getContext();
        xo.a_2.o(accentContext, "getContext(...)");
        // The accent color is read through a second getContext call; it is the same item view
        // context used for the line color.
        int accentColor = c_2.A0(accentContext, R.attr.colorAccent, -1.0F);

        // The background view is passed together with the values computed above: c_2.h0(8), the
        // Integer 0, c_2.g0(1.5f), the accent color and false.
        xo.a_2.c(
                loadMoreBackground,
                cornerRadius,
                strokeColor,
                strokeWidth,
                accentColor,
                false
        );

        // Only the text view is clickable here. The dispatcher receives this holder, the listener
        // and 3.
        loadMoreText.setOnClickListener(new ClickDispatcher(this, clickListener, 3));
    }
}
