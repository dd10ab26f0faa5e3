package com.zoho.livechat.android;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The full-screen viewer of a bot card's image, whose menu shares or downloads it: c0 is the
 * image's URL and d0 the file name it is shared and saved under. Its screen comes with the cards.
 */
public class ViewBotCardImageActivity extends AppCompatActivity {
    public static String c0;
    public static String d0;
    /** The bar over the image, which a tap shows or hides with the system bars (MultiReceiver 7). */
    public android.view.View Y;
}
