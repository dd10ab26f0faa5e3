package app.chat.cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.knowledgebase.CategoryResource

/** A knowledge-base category row: its tap hands the row's category to [listener]. */
class DepartmentViewHolder(itemView: View, @JvmField val listener: ((CategoryResource) -> Unit)?) : RecyclerView.ViewHolder(itemView)
