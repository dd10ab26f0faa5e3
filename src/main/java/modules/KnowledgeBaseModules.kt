package modules

import app.knowledgebase2.MessageCache

// The knowledge base's use cases as ServiceFactory builds them, each over the one repository.

/** The articles' use case (pages, single articles, look-ups). */
class ChatModule(repository: MessageCache.Repository) : MessageCache.UseCase(repository)

/** The categories' use case. */
class SessionModule(repository: MessageCache.Repository) : MessageCache.UseCase(repository)

/** The departments' use case. */
class SettingsModule(repository: MessageCache.Repository) : MessageCache.UseCase(repository)

/** The cache-clearing use case. */
class FallbackModule(repository: MessageCache.Repository) : MessageCache.UseCase(repository)
