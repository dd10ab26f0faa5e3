package usecases

import app.chat.service.ChatStateHolder

/** What the visitor does with an article (a vote, a view); the view models' tasks call the repository directly. */
class UpdateArticleActionUseCase(val articlesRepository: ChatStateHolder)
