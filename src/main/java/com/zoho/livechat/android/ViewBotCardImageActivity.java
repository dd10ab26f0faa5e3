package com.zoho.livechat.android;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The full-screen viewer of a bot card's image, whose menu shares or downloads it: c0 is the
 * image's URL and d0 the file name it is shared and saved under. Its screen comes with the cards.
 */
public class ViewBotCardImageActivity extends AppCompatActivity {
    public static String c0;
    public static String d0;
    /** The image's title, which the bar shows (ImageActivityLayoutTask 1). */
    public static String b0;
    /** The space under the status bar, as tall as the bar is shifted down (ImageActivityLayoutTask 0). */
    public android.view.View X;
    /** The bar over the image, which a tap shows or hides with the system bars (MultiReceiver 7). */
    public androidx.appcompat.widget.Toolbar Y;
}
