package requests

import com.google.gson.annotations.SerializedName

/**
 * The body of an article vote (ArticleApi.voteArticle; the name is the one its import gives): the
 * visitor's reaction, an ArticleReaction value ("liked", "disliked" or "viewed").
 */
data class ArticlesFragment(
    @SerializedName("type") val type: String
)
