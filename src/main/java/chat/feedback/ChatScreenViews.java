/*
 * Holds references to the chat screen's views and updates two parts of it: the connection status
 * bar and the line that names the connected operator or bot. updateConnectionStatus reads three
 * things: the shared static ConnectionState.status, the network check in ChatPreferences and the
 * foreground flag of ActivityLifecycleTracker. It reflects them only at the moment it is called.
 * showConnectedOperator fills a resource pattern with the display name. It then swaps the plain
 * name in that text for the span-styled form built by SpannableFormatter.
 */
package chat.feedback;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle.ActivityLifecycleTracker;
import app.message.DisplayName;
import com.appsbunches.alreefstore.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import connection.ConnectionState;
import connection.ConnectionStatus;
import formatting.SpannableFormatter;
import prefs.ChatPreferences;

public final class ChatScreenViews {
    /**
     * None of these public view fields is assigned in this class, so callers must bind them. The
     * methods below touch only connectionStatusLayout, connectionStatusText and connectedText,
     * which must be non-null first.
     */
    public Group contentGroup;
    public ImageView closeImage;
    public MobilistenTextView senderText;
    public MobilistenTextView messageText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView statusText;
    public FloatingActionButton sendButton;
    public ImageView avatarImage;
    public View divider;
    public ConstraintLayout messageContainer;
    public RecyclerView messageList;
    public ConstraintLayout headerLayout;
    public ConstraintLayout bodyLayout;
    public ConstraintLayout footerLayout;
    public LinearLayout inputLayout;
    public LinearLayout operatorBanner;
    public ConstraintLayout actionLayout;
    public TextView connectedText;
    public LinearLayout connectionBanner;
    public EditText messageInput;
    public ImageView attachmentImage;
    public TextView retryText;
    public RelativeLayout retryLayout;
    public RelativeLayout offlineLayout;
    public ImageView offlineImage;
    public ProgressBar progressBar;
    public LinearLayout typingLayout;
    public LinearLayout connectionStatusLayout;
    public TextView typingText;
    public LinearLayout footerBanner;
    public TextView footerTitle;
    public TextView connectionStatusText;
    public LinearLayout operatorLayout;
    public TextView bannerTitle;
    public FrameLayout emptyFrame;
    public LinearLayout emptyStateLayout;
    public TextView emptyText;
    public RelativeLayout waitingLayout;
    public ImageView emptyImage;
    public RelativeLayout helpBanner;
    public ImageView helpImage;
    public TextView helpText;

    // Shows the status bar only while waiting for or establishing a connection.
    public final void updateConnectionStatus() {
        // Made visible up front so that each branch that sets a text leaves the bar showing; only
        // the connected branch and the final else hide it again.
        connectionStatusLayout.setVisibility(View.VISIBLE);
        if (ConnectionState.status == ConnectionStatus.CONNECTED && ChatPreferences.isNetworkAvailable()) {
            connectionStatusLayout.setVisibility(View.GONE);
            return;
        }
        // In the foreground with no network, the waiting text wins even while status is
        // CONNECTING. In the background, the status alone decides between the connecting text and
        // hiding the bar.
        boolean inForeground = ActivityLifecycleTracker.isInForeground;
        if (inForeground) {
            if (!ChatPreferences.isNetworkAvailable()) {
                connectionStatusText.setText(R.string.livechat_message_waitingforconnection);
                return;
            }
        }

        if (ConnectionState.status == ConnectionStatus.CONNECTING) {
            connectionStatusText.setText(R.string.siq_message_connecting_to_server);
        } else {
            // Every remaining case hides the bar, for example CONNECTED without network while in
            // the background, or any non-connecting status while the network is up.
            connectionStatusLayout.setVisibility(View.GONE);
        }

    }

    // Replaces the plain name in the text with its styled form and makes it bold.
    public final void showConnectedOperator(DisplayName displayName) {
        // String.format fills the pattern's placeholder with the raw name text, so the name first
        // appears as plain characters inside the sentence.
        final String connectedTo = String.format(connectedText.getContext().getString(R.string.mobilisten_chat_connected_to_operator_or_bot), displayName.getText());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableFormatter spannableFormatter = SpannableFormatter.getInstance();
        // Styled copy of the name, built before the search so it can be swapped in below.
        SpannableStringBuilder styledName = spannableFormatter.format(displayName);
        spannableStringBuilder.append(connectedTo);
        int start = -1;
        int end = -1;
        String operatorName = displayName.getText();
        if (operatorName != null) {
            // indexOf finds the first occurrence only. Example: the pattern "Connected to %s" with
            // the name "Ann" gives start 13 and end 16.
            start = spannableStringBuilder.toString().indexOf(operatorName);
            end = start + operatorName.length();
        }
        // A null name leaves both values at -1 and a name not found leaves start at -1, so in
        // either case the text is shown without styling.
        if (start != -1 && end != -1) {
            spannableStringBuilder.replace(start, end, styledName);
            // The bold span runs from start to the plain name's end, so it matches the inserted
            // styled text when both have the same length.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        connectedText.setText(spannableStringBuilder);
    }
}
