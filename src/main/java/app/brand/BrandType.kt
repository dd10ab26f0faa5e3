package app.brand

/** The kinds of conversation whose brand status is synced, under the name the chat's open (chatOpen) gives them. */
typealias BrandType = app.chat.adapter.ConversationType
