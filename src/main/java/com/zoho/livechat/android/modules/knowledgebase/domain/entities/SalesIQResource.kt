package com.zoho.livechat.android.modules.knowledgebase.domain.entities

/**
 * A row of the knowledge base's lists: an article ([Data]), or one of the list's other rows
 * (app.knowledgebase.ArticleResource for a category, CategoryResource, DepartmentResource).
 */
abstract class SalesIQResource {

    /** An article as the screens show it: its text in [language], its counts, and whether it is offered. */
    data class Data @JvmOverloads constructor(
        val id: String,
        val title: String,
        val content: String?,
        val language: Language?,
        val stats: Stats?,
        val enabled: Boolean = true,
    ) : SalesIQResource() {

        /** How many visitors viewed, liked and disliked the article. */
        data class Stats(val viewed: Int, val liked: Int, val disliked: Int)

        /** The language the article's text is in. */
        data class Language(val code: String?)
    }
}
