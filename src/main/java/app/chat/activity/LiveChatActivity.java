package app.chat.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the SDK's own screens; the lifecycle tracker keeps a list of those started. */
public abstract class LiveChatActivity extends AppCompatActivity {
}
