package app.chat4

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * The views of a dialog the chat screen lays over itself (ChatFragmentTask 1): [root] covers the
 * screen, [dialogContainer] (a rounded panel) holds the dialog's content.
 */
class ChatDialogBinding private constructor(val root: FrameLayout, val dialogContainer: LinearLayout) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ChatDialogBinding {
            val context = inflater.context
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                background = GradientDrawable().apply { cornerRadius = 8 * context.resources.displayMetrics.density }
            }
            val root = FrameLayout(context)
            root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            root.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
            return ChatDialogBinding(root, container)
        }
    }
}
