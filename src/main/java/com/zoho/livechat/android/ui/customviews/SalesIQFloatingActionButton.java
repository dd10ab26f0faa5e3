package com.zoho.livechat.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The SDK's floating action button: the launcher's base button and its toggle's call and chat buttons. */
public class SalesIQFloatingActionButton extends FloatingActionButton {
    public SalesIQFloatingActionButton(Context context) {
        super(context);
    }

    public SalesIQFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
