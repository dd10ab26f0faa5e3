package com.zoho.livechat.android.listeners;

import app.chat.VisitorDetails;

/** The app's handler of the bot cards' client actions; it answers through the given listener. */
public interface SalesIQActionListener {
    void handleCustomAction(VisitorDetails action, SalesIQCustomActionListener listener);
}
