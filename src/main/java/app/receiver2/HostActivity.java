package app.receiver2;

import app.chat.activity.LiveChatActivity;

/** The activity the chat screen and its cards are shown in; cards open their dialogs and pickers in it. */
public class HostActivity extends LiveChatActivity {
}
