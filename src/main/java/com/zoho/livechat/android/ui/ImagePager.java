package com.zoho.livechat.android.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The image viewer's pager, one page an image of the chat.
 */
public class ImagePager extends ViewPager {
    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
