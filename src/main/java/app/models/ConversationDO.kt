package app.models

/** The conversation's data as ChatAvatarLoader's caller hands it (the loader reads none of it). */
class ConversationDO
