package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.chat.activity.ChatActivityIntentHandler
import app.chat.activity.ChatStartLoader
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The chat screen's activity: reads the chat to open from its intent's extras (chid,
 * acknowledgement_key, department_id, question, mode ...) and hosts the chat fragment.
 */
class ChatActivity : app.receiver2.HostActivity() {
    /** The launch mode the caller asked for ("SINGLETASK" fires the SDK-open event). */
    @JvmField var Z: String? = null
    /** The chat id from the extras ("temp_chid" when none). */
    @JvmField var c0: String? = null
    /** The conversation's acknowledgement key. */
    @JvmField var d0: String? = null
    /** The department the chat goes to. */
    @JvmField var e0: String? = null
    /** The question to start the chat with. */
    @JvmField var f0: String? = null
    /** The chat found for [c0] or [d0]; null for a chat not started yet. */
    @JvmField var g0: SalesIQChat? = null
    /** What the screen's start-up works with: the form fetcher ([ChatStartLoader]). */
    val chatActivityViewModel by lazy { ChatActivityViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.siq_activity_chat)
        setSupportActionBar(findViewById(androidx.appcompat.R.id.action_bar))
        // A card's picker over the chat puts up its own toolbar as the action bar; when one closes,
        // the toolbar of the screen now in front (a picker under it, else the chat's) takes it back.
        supportFragmentManager.addOnBackStackChangedListener {
            val front = supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<Toolbar>(R.id.siq_dialog_toolbar) }.lastOrNull()
            setSupportActionBar(front ?: findViewById(androidx.appcompat.R.id.action_bar))
        }
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            val extras = intent.extras
            lifecycleScope.launch(Dispatchers.IO) {
                ChatActivityIntentHandler(extras, this@ChatActivity)()
                // The pre-chat form for the chat's department and status, fetched ahead for the chat.
                ChatStartLoader(this@ChatActivity)()
            }
        }
    }
}
