package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import com.google.gson.annotations.SerializedName

/** The chat server's answer to an article vote: the article's like and dislike counts after it. */
data class ArticleActionResponse(
    @SerializedName("article_id") val articleId: String,
    @SerializedName("liked") val liked: Int? = null,
    @SerializedName("disliked") val disliked: Int? = null
)
