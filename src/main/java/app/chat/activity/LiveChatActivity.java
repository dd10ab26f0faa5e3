package app.chat.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import viewinsets.WindowInsetsWrapper;

/** The base of the SDK's screens: its content is kept clear of the system bars. */
public class LiveChatActivity extends FragmentActivity {

    public void applyInsets(WindowInsetsWrapper insets) {
        View content = findViewById(android.R.id.content);
        content.setPadding(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
    }
}
