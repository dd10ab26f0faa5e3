package com.zoho.livechat.android.ui.fragments

/** The conversation list under the name the home screen's search knows it by. */
typealias ConversationFragment = app.article2.ConversationFragment
