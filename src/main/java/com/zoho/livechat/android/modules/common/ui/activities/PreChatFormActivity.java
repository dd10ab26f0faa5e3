package com.zoho.livechat.android.modules.common.ui.activities;

import android.os.Bundle;


import app.chat.activity.LiveChatActivity;
import app.chat.ui.SendFileTask;

import com.appsbunches.alreefstore.R;

/**
 * The pre-chat form's screen: hosts the form ({@link SendFileTask}), handing it the extras it was
 * started with (chid, acknowledgement_key, requested_for_call_type_chat ...).
 */
public class PreChatFormActivity extends LiveChatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siq_activity_prechat_form);
        if (savedInstanceState == null) {
            SendFileTask form = new SendFileTask();
            form.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.siq_prechat_form_container, form)
                    .commitNow();
        }
    }
}
