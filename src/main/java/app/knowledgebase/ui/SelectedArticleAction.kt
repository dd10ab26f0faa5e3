package app.knowledgebase.ui

/** Opens the article the app asked for, once. */
internal fun HostFragment.SelectedArticleAction(articleId: String?) {
    if (articleId != null) {
        viewModel.E.value.value = null
        openArticle(articleId)
    }
}
