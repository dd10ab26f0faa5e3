package com.zoho.livechat.android;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appsbunches.alreefstore.R;

import app.chat.ImageActivityLayoutTask;
import app.receiver2.MultiReceiver;
import app.telemetry.AnalyticsCallbackHub;
import images.ImageLoader;

/**
 * The full-screen viewer of a bot card's image, whose menu shares or downloads it: c0 is the
 * image's URL and d0 the file name it is shared and saved under. A tap on the image shows or
 * hides the bar with the system bars.
 */
public class ViewBotCardImageActivity extends AppCompatActivity {
    /** The broadcast of a tap on the image, which the viewer's receiver (MultiReceiver 7) hears. */
    public static final String TOGGLE_ACTION = "botcardimagetoggle";

    public static String c0;
    public static String d0;
    /** The image's title, which the bar shows (ImageActivityLayoutTask 1). */
    public static String b0;
    /** The space under the status bar, as tall as the bar is shifted down (ImageActivityLayoutTask 0). */
    public android.view.View X;
    /** The bar over the image, which a tap shows or hides with the system bars (MultiReceiver 7). */
    public androidx.appcompat.widget.Toolbar Y;
    private final MultiReceiver toggleReceiver = new MultiReceiver(7, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_bot_card_image);
        X = findViewById(R.id.siq_bot_card_image_status_space);
        Y = findViewById(R.id.siq_bot_card_image_toolbar);
        ImageView image = findViewById(R.id.siq_bot_card_image);
        ImageLoader.load(image, c0);
        Y.inflateMenu(R.menu.siq_menu_image_viewer);
        // The share and download items (onMenuItemClick reads no kind).
        Y.setOnMenuItemClickListener(new AnalyticsCallbackHub(28, this));
        Y.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        Y.setNavigationOnClickListener(view -> finish());
        // The bar goes below the status bar once the window is laid out, and takes the title.
        getWindow().getDecorView().post(new ImageActivityLayoutTask(this, 0));
        Y.post(new ImageActivityLayoutTask(this, 1));
        LocalBroadcastManager.getInstance(this).registerReceiver(toggleReceiver, new IntentFilter(TOGGLE_ACTION));
        image.setOnClickListener(view -> LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(TOGGLE_ACTION)));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(toggleReceiver);
        super.onDestroy();
    }
}
