package usecases

import app.chat.service.ChatStateHolder

/** The articles list's page loads; its loader reads the repository's local store directly. */
class LoadArticlesUseCase(val articlesRepository: ChatStateHolder)
