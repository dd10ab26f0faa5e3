package state

import app.chat.model.ConversationAttributes
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.domain.entities.Form
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Collections
import java.util.Hashtable
import java.util.concurrent.ConcurrentHashMap

/**
 * The chat session's state in memory (gone when the process ends): the attributes the app set on
 * conversations, the conversations joined in this session, the custom info and department the
 * app chose for new conversations, and the pre-chat form message being answered.
 */
object LiveChatState {

    private val attributes: MutableMap<String, ConversationAttributes> = ConcurrentHashMap()

    /** The conversations joined in this session (a join is not repeated). */
    @JvmField
    val joinedConversationIds = MutableStateFlow<MutableSet<String>>(Collections.synchronizedSet(HashSet()))

    /** Custom info the app set on the visitor, sent when a conversation starts. */
    @JvmField
    val customInfo = MutableStateFlow(JsonObject())

    /** The form message the visitor is answering; null when none is. */
    @JvmField
    var formMessage: Form.Message? = null

    /** The department new conversations go to; null leaves the choice to the server. */
    @Volatile
    @JvmField
    var department: String? = null

    /** The app's own details, sent with a new conversation; null when the app set none. */
    @Volatile
    @JvmField
    var clientInfo: JsonObject? = null

    /** When the visitor's question was typed while no conversation could be opened yet. */
    @Volatile
    @JvmField
    var pendingTimestamp: Long? = null

    /** Attributes by conversation key (the acknowledgement key). */
    @JvmStatic
    fun conversationAttributes(): MutableMap<String, ConversationAttributes> = attributes

    /** The same attributes, under the name the attribute reader and writer use. */
    fun getAttributes(): MutableMap<String, ConversationAttributes> = attributes

    /** The visitor's details as the chat server last sent them (VISITORDATA: name, email, phone); null until then. */
    @Volatile
    @JvmField
    var visitorData: Hashtable<String, Any?>? = null

    @JvmStatic
    fun getDepartment(): String? = department

    @JvmStatic
    fun getClientInfo(): JsonObject? = clientInfo

    @JvmStatic
    fun getPendingTimestamp(): Long? = pendingTimestamp

    /** The brand's forms fetched in this session, by status key ("online", "offline" ...); null when none is kept. */
    @Volatile
    @JvmField
    var forms: HashMap<String, Form>? = null

    /** Whether the visitor may edit or delete messages, worked out once per session; null until then. */
    @Volatile
    @JvmField
    var editEnabled: Boolean? = null

    @Volatile
    @JvmField
    var deleteEnabled: Boolean? = null

    /** The visitor's chat session; SessionResetLambda clears it before its callback runs. */
    @Volatile
    @JvmField
    var chatSession: Any? = null

    /** The object itself, under the static field the Java callers read before reaching the session. */
    @JvmField
    val instance: LiveChatState = this
}
