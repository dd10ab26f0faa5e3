package app.chat.cards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.knowledgebase.CategoryResource
import com.appsbunches.alreefstore.R

/** A knowledge-base department row: its tap hands the row's department to [listener]. */
class DepartmentViewHolder(itemView: View, @JvmField val listener: ((CategoryResource) -> Unit)?) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.siq_resource_title)
    val subtitle: TextView? = itemView.findViewById(R.id.siq_resource_subtitle)
}
