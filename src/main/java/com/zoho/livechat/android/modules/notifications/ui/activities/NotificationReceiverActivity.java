package com.zoho.livechat.android.modules.notifications.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Opened by a tapped SDK notification when the app handles the taps (action source "app"): hands
 * the notification's payload to the app as the NOTIFICATION_CLICKED event, brings the app to the
 * front and closes.
 */
public final class NotificationReceiverActivity extends Activity {
    public static final String NOTIFICATION_CLICKED = "NOTIFICATION_CLICKED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SalesIQNotificationPayload payload = getIntent().getParcelableExtra("payload");
        if (payload != null) {
            LiveChatUtil.triggerSalesIQListener(NOTIFICATION_CLICKED, payload, null);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(launch);
        }
        finish();
    }
}
