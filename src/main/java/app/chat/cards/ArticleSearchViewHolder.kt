package app.chat.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** An article row of the knowledge base's search: its tap hands the row's article to [listener]. */
class ArticleSearchViewHolder(itemView: View, @JvmField val listener: ((SalesIQResource.Data) -> Unit)?) : RecyclerView.ViewHolder(itemView)
