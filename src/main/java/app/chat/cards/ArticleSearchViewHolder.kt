package app.chat.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/** An article row of the knowledge base (its lists and search): its tap hands the row's article to [listener]. */
class ArticleSearchViewHolder(itemView: View, @JvmField val listener: ((SalesIQResource.Data) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.siq_resource_title)
    val subtitle: TextView? = itemView.findViewById(R.id.siq_resource_subtitle)
}
