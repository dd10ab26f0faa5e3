package com.zoho.livechat.android.modules.common.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The SDK's home screen (conversations and articles). The chat notification's back stack starts
 * at it; its screens come in with the home screen.
 */
public class SalesIQActivity extends AppCompatActivity {
}
