package app.chat.ui

/** The home screen's conversations page, under the name FabVisibilityUpdater checks for. */
typealias ChatFragment = com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment

/** The conversation list, under the name FabVisibilityUpdater checks the current page for. */
typealias ConversationFragment = app.article2.ConversationFragment
