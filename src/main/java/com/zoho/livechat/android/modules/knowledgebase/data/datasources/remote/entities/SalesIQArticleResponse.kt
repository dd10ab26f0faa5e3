package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import com.google.gson.annotations.SerializedName

/**
 * An article as the chat server answers an article search or a translation: its place
 * (department, category), its text in [languageCode], and how many visitors liked or disliked it.
 */
data class SalesIQArticleResponse(
    @SerializedName("id") val id: String,
    @SerializedName("department_id") val departmentId: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("language_code") val languageCode: String? = null,
    @SerializedName("liked") val liked: Int? = null,
    @SerializedName("disliked") val disliked: Int? = null,
    @SerializedName("viewed") val viewed: Int? = null
)
