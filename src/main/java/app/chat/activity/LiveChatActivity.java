package app.chat.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.telemetry.AnalyticsCallbackHub;
import viewinsets.WindowInsetsWrapper;

/**
 * The base of the SDK's own screens; the lifecycle tracker keeps a list of those started. Their
 * content is kept clear of the system bars.
 */
public abstract class LiveChatActivity extends AppCompatActivity {

    /** Once the screen's content is set: the window's insets reach applyInsets through the insets hub. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AnalyticsCallbackHub insetsHub = new AnalyticsCallbackHub(1, this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content),
                (view, insets) -> insetsHub.onApplyWindowInsets(view, WindowInsetsWrapper.of(insets)).toWindowInsetsCompat());
    }

    public void applyInsets(WindowInsetsWrapper insets) {
        View content = findViewById(android.R.id.content);
        content.setPadding(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
    }
}
