package formatting

import android.widget.TextView
import app.chat.messages2.MessageBinder
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/** The message adapter's content binders as its companion (MessageBinder.Companion) is typed. */
open class MessageBinderCompanion {
    companion object {
        /** Shows [content] in [view] (see MessageBinder.bind); [mask] marks the defaulted arguments. */
        @JvmStatic
        fun setContentWithDefaults(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean, mask: Int) =
            MessageBinder.bind(view, content, message, incoming, isOld)
    }
}
