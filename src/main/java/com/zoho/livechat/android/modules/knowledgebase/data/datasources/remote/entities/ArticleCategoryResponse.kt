package com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities

import com.google.gson.annotations.SerializedName

/** An article category as the chat server lists it: its department and how many articles it holds. */
data class ArticleCategoryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("department_id") val departmentId: String? = null,
    @SerializedName("articles_count") val articlesCount: Int? = null
)
