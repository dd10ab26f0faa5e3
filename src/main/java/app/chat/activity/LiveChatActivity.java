package app.chat.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import viewinsets.WindowInsetsWrapper;

/**
 * The base of the SDK's own screens; the lifecycle tracker keeps a list of those started. Their
 * content is kept clear of the system bars.
 */
public abstract class LiveChatActivity extends AppCompatActivity {

    public void applyInsets(WindowInsetsWrapper insets) {
        View content = findViewById(android.R.id.content);
        content.setPadding(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
    }
}
