/*
 * Routes clicks from many chat views through one View.OnClickListener, choosing the action by the
 * integer caseId given at construction. The creator pairs each caseId with a matching target and
 * payload. Each branch casts those two values to the types it expects and then calls into view
 * holders, the chat fragment, the view model or LiveChatUtil. Those calls focus or submit inputs,
 * load older messages, open files, URLs, maps and articles, build a dropdown dialog, or invoke
 * optional selection callbacks. No state is kept between clicks beyond the three constructor
 * values and whatever the branches store on their targets.
 */
package app.chat.ui

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.cards.ActionClickListener
import app.chat.cards.ArticleCardHolder
import app.chat.cards.ArticleCategoryViewHolder
import app.chat.cards.ArticleSearchViewHolder
import app.chat.cards.BooleanMessageCallback
import app.chat.cards.BaseMessageHolder
import app.chat.cards.ChatCardViewHolder
import app.chat.cards.ClearTempChidAction
import app.chat.cards.DepartmentViewHolder
import app.chat.cards.DropdownConfirmClickListener
import app.chat.cards.DropdownPopup
import app.chat.cards.FeedbackCard
import app.chat.cards.FileMessageViewHolder
import app.chat.cards.AudioMessageViewHolder
import app.chat.cards.InputCardHolder
import app.chat.cards.InputCardViewHolder
import app.chat.cards.LinksCardHolder
import app.chat.cards.LoadMoreHolder
import app.chat.cards.OptionsCardHolder
import app.chat.cards.PhrasesCardViewHolder
import app.chat.cards.SearchTextWatcher
import app.chat.cards.SliderCardViewHolder
import app.chat.cards.WidgetCardHolder
import app.chat.adapter.MultiTypeAdapter
import app.chat4.ChatFragment
import app.chat.ui.ChatCardListener
import app.chat.ui.SelectionCallback
import app.chat.ui.SendFileTask
import app.chat.ui.DropdownInputHolder
import app.knowledgebase.ArticleResource
import app.knowledgebase.CategoryResource
import obrevel.MessageScrollTarget
import app.message.MessageType
import dialogs.AlertDialogs
import app.receiver2.HostActivity
import chat.feedback.ChatScreenViews
import com.appsbunches.alreefstore.R
import com.bumptech.glide.c_2
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.livechat.android.ui.customviews.FlowLayout
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import prefs.ChatPreferences

/**
 * Click listener shared by several chat views; [caseId] selects which action runs.
 */
class ClickDispatcher(val target: Any?, val payload: Any?, val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch uses unchecked `as` casts that also smart-cast the properties, so a caseId
        // paired with the wrong target or payload type throws ClassCastException on click rather
        // than being ignored.
        when (caseId) {
            0 -> {
                this.target as SendFileTask
                this.payload as DropdownInputHolder
                // The first tap on an unfocused input only moves focus to the input layout, and a
                // second tap, while either field has focus, hands the holder to handleInput.
                if (this.payload.inputLayout.hasFocus() || this.payload.dropdown.hasFocus()) {
                    this.target.handleInput(this.payload)
                } else {
                    this.payload.inputLayout.requestFocus()
                }
            }

            1 -> {
                this.target as ChatScreenViews
                this.payload as ChatFragment
                // Drops the input bar's elevation, sets the constraint bias to zero and makes the
                // divider visible (0 is View.VISIBLE), leaving the edit or reply mode layout.
                this.target.inputLayout.elevation = 0.0f
                this.payload.updateAdvertiseBadge()
                this.payload.setConstraintBias(0.0f)
                this.target.divider.visibility = 0
                // When a message was being edited, its original text is put back into the input
                // with the cursor at the end. This read happens before resetMessageActionState
                // runs below.
                if (this.payload.chatViewModel.getCurrentEditMessage().value != null) {
                    val holder = this.payload.chatViewHolder
                    val content = this.payload.chatViewModel.getOriginalMessageContent().value.toString()
                    val messageInput = holder!!.messageInput
                    messageInput.setText(content)
                    messageInput.setSelection(messageInput.length())
                }
                this.payload.chatViewModel.resetMessageActionState()
            }

            2 -> {
                // A null WindowManager makes the removal a no-op through the safe call.
                this.target as WindowManager?
                this.payload as View
                this.target?.removeViewImmediate(this.payload)
            }

            3 -> {
                this.target as LoadMoreHolder
                this.payload as ChatCardListener?
                if (this.target.adapterPosition != -1) {
                    val context = this.target.rootView.context
                    this.target.loader.indeterminateTintList =
                        ColorStateList.valueOf(c_2.A0(context, R.attr.colorAccent, -1.0f))
                    // INVISIBLE rather than GONE keeps the row's height while the tinted loader
                    // replaces the text.
                    this.target.loadMoreText.visibility = View.INVISIBLE
                    // The fetch needs both the holder's message, whose serverTime is the anchor
                    // for older history, and a listener, which must be the ChatFragment.
                    if (this.target.message != null && this.payload != null) {
                        val chatFragment = this.payload as ChatFragment
                        val chat = chatFragment.chat
                        // Older messages are only fetched for chats with a visitor or with status 7
                        if (chat?.visitorid == null && (chat == null || chat.status != 7)) {
                            return
                        }
                        chatFragment.chatViewModel.syncMessagesTranscript(
                            chat?.convID,
                            chat?.visitorid,
                            chat!!.chid,
                            chat.rchatid,
                            this.target.message?.serverTime,
                            isChatClosed = chat.status == 7,
                            scrollTarget = MessageScrollTarget.LoadMore
                        )
                    }
                }
            }

            4 -> {
                this.target as FileMessageViewHolder
                this.payload as ChatCardListener?
                val message = this.target.message
                // The same handleAction path serves file and audio holders. The second argument of
                // BooleanMessageCallback (0 here, 1 for audio) tells the callback which holder
                // type it wraps.
                this.target.handleAction(
                    this.target.chat,
                    message,
                    this.target.actionIcon,
                    this.payload,
                    BooleanMessageCallback(this.target, 0)
                )
            }

            5 -> {
                this.target as FileMessageViewHolder
                this.payload as File
                (this.target.listener as ChatFragment?)?.openFile(this.payload)
            }

            6 -> {
                this.target as AudioMessageViewHolder
                this.payload as ChatCardListener?
                this.target.handleAction(
                    this.target.chat,
                    this.target.message,
                    this.target.actionIcon,
                    this.payload,
                    BooleanMessageCallback(this.target, 1)
                )
            }

            7 -> {
                this.target as FeedbackCard
                this.payload as SalesIQChat
                // Uses the card's own context to show the dialog for the chat passed as payload.
                LiveChatUtil.showFeedbackDialog(this.target.context, this.payload)
            }

            8 -> {
                this.target as WidgetCardHolder
                this.payload as View
                val cardLocationValue = this.target.cardValue
                val url = StringBuilder("https://maps.google.com/maps?q=")
                try {
                    url.append(URLEncoder.encode(this.target.message.content, "UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    LiveChatUtil.log(e)
                }
                val parse = Uri.parse(
                    url.append("@").append(cardLocationValue.latitude).append(",")
                        .append(cardLocationValue.longitude).toString()
                )
                val intent = Intent("android.intent.action.VIEW", parse)
                // Starting only when some activity resolves the VIEW intent avoids
                // ActivityNotFoundException on devices without a handler.
                if (intent.resolveActivity(this.payload.context.packageManager) != null) {
                    this.payload.context.startActivity(intent)
                }
            }

            9 -> {
                this.target as ArticleCardHolder
                this.payload as Message?
                (this.target.clickListener as ChatFragment).openBotCardImage(this.payload)
            }

            10 -> {
                this.target as MultiTypeAdapter
                this.payload as String
                // The context comes from the adapter's host holder's item view. The payload string
                // travels as the "article_id" extra.
                val i = Intent(
                    (this.target.host as ArticleCardHolder).itemView.context,
                    ArticlesActivity::class.java
                )
                i.putExtra("article_id", this.payload)
                (this.target.host as ArticleCardHolder).itemView.context.startActivity(i)
            }

            11 -> {
                this.target as InputCardViewHolder
                (this.target.messageListener as ChatFragment).openBotCardImage(this.payload as Message?)
            }

            12 -> {
                this.target as ChatCardViewHolder
                this.payload as Message.RespondedMessage.Value?
                this.target.selectedValues.clear()
                val dialog = AlertDialogs.create(
                    view.context
                )
                // The clicked view's context must be a HostActivity, or the cast throws before the
                // dialog is built.
                val dialogView = (view.context as HostActivity).layoutInflater
                    .inflate(R.layout.siq_dialog_dropdown, null)
                dialog.setView(dialogView)
                val separatorView = dialogView.findViewById<View>(R.id.siq_dialog_dropdown_separatorview)
                val flowLayout = dialogView.findViewById<FlowLayout>(R.id.siq_dropdown_flowlayout)
                val btnSubmit = dialogView.findViewById<TextView>(R.id.siq_dialog_dropdown_submit)
                val selectLabel = this.target.selectLabel
                // The submit button keeps its layout text unless the holder supplies a non-empty
                // select label.
                if (selectLabel != null && selectLabel.length > 0) {
                    btnSubmit.text = this.target.selectLabel
                }
                btnSubmit.typeface = ChatPreferences.fonts().regular
                btnSubmit.setTextColor(c_2.y0(btnSubmit.context, android.R.attr.textColorTertiary))
                val cancel = dialogView.findViewById<TextView>(R.id.siq_dialog_dropdown_cancel)
                cancel.typeface = ChatPreferences.fonts().regular
                cancel.setTextColor(c_2.y0(cancel.context, android.R.attr.textColorTertiary))
                cancel.setPadding(BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding(), BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding())
                btnSubmit.setPadding(BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding(), BaseMessageHolder.horizontalPadding(), BaseMessageHolder.verticalPadding())
                LiveChatUtil.applySelectableItemBackground(cancel)
                LiveChatUtil.applySelectableItemBackground(btnSubmit)
                val input = dialogView.findViewById<EditText>(R.id.siq_dialog_dropdown_searchview)
                input.typeface = ChatPreferences.fonts().bold
                val submitParent = dialogView.findViewById<RelativeLayout>(R.id.siq_dialog_dropdown_submit_parent)
                submitParent.background.setColorFilter(c_2.y0(submitParent.context, R.attr.siq_dialog_background_color), PorterDuff.Mode.SRC_ATOP)
                val emptyview = dialogView.findViewById<TextView>(R.id.siq_dropdown_emptyview_text)
                // The empty-result text starts hidden. Only the search watcher below, which
                // receives it, can show it.
                emptyview.visibility = View.GONE
                val rvDialogDropdown = dialogView.findViewById<RecyclerView>(R.id.siq_dialog_dropdown_recyclerview)
                val alertDialog = dialog.create()
                // The window background is set on the created dialog before show(), so the custom
                // drawable is in place on first display.
                if (alertDialog.window != null) {
                    alertDialog.window?.setBackgroundDrawableResource(R.drawable.siq_dialog_background)
                }
                // A previously responded value is preselected only if it has a non-empty label and
                // is not already in the list, which avoids a duplicate entry.
                if (this.payload != null && this.payload.label != null && this.payload.label!!.length > 0 && !this.target.selectedValues.contains(this.payload)) {
                    this.target.selectedValues.add(this.payload)
                }
                // The popup adapter is stored on the holder, which the search watcher, confirm
                // listener and cancel listener also receive. SelectionCallback gets the flow
                // layout, separator and submit button to reflect changes in the selection.
                this.target.dropdownPopup =
                    DropdownPopup(
                        this.target,
                        this.target.inputOptions,
                        SelectionCallback(
                            this.target,
                            flowLayout,
                            separatorView,
                            btnSubmit
                        )
                    )
                rvDialogDropdown.adapter = this.target.dropdownPopup
                // Fixed size tells RecyclerView that adapter changes do not change its own bounds,
                // which fits a list sized by the dialog window.
                rvDialogDropdown.setHasFixedSize(true)
                rvDialogDropdown.layoutManager = LinearLayoutManager(view.context)
                input.addTextChangedListener(
                    SearchTextWatcher(this.target, emptyview, 0)
                )
                btnSubmit.setOnClickListener(
                    DropdownConfirmClickListener(this.target, alertDialog)
                )
                cancel.setOnClickListener(
                    ActionClickListener(this.target, alertDialog, 3)
                )
                alertDialog.show()
                // AlertDialog applies its own window layout when shown, so the size is set after
                // show(). It is the screen minus 50dp in each direction, so if dp(50f) returns 150
                // on a 1080-pixel-wide screen, the width is 930.
                if (alertDialog.window != null) {
                    alertDialog.window?.setLayout(
                        ChatPreferences.screenWidth() - ChatPreferences.dp(50.0f),
                        ChatPreferences.screenHeight() - ChatPreferences.dp(50.0f)
                    )
                }
            }

            13 -> {
                this.target as LinksCardHolder
                (this.target.chatActionListener as ChatFragment).openBotCardImage(this.payload as Message?)
            }

            14 -> {
                this.target as ClearTempChidAction
                this.payload as String
                // The URI string is handled with the holder's item-view context.
                LiveChatUtil.handleUri(this.target.itemView.context, this.payload)
            }

            15 -> {
                this.target as InputCardHolder
                (this.target.chatActionListener as ChatFragment).openBotCardImage(this.payload as Message?)
            }

            16 -> {
                this.target as PhrasesCardViewHolder
                this.payload as String
                (this.target.actionListener as ChatFragment).sendTextMessage(
                    this.payload,
                    MessageType.WidgetInputDropdown,
                    this.payload,
                    null
                )
            }

            17 -> {
                this.target as OptionsCardHolder
                this.payload as Message?
                if (this.target.clickListener != null && this.payload!!.meta?.displayCard?.linkInfo?.url != null) {
                    LiveChatUtil.openUrl(LiveChatUtil.getString(this.payload.meta?.displayCard?.linkInfo?.url))
                }
            }

            18 -> {
                this.target as SliderCardViewHolder
                this.payload as ChatCardListener
                (this.payload as ChatFragment)
                    .openBotCardImage(this.target.message)
            }

            19 -> {
                this.target as ArticleCategoryViewHolder
                this.payload as ArticleResource
                // The listener is an optional function. When it is null the click does nothing,
                // and the same holds for the two branches below.
                this.target.listener?.invoke(this.payload)
            }

            20 -> {
                this.target as DepartmentViewHolder
                this.payload as CategoryResource
                this.target.listener?.invoke(this.payload)
            }

            21 -> {
                this.target as ArticleSearchViewHolder
                this.payload as SalesIQResource.Data
                this.target.listener?.invoke(this.payload)
            }

            else -> LiveChatUtil.f(this.target as EditText?, this.payload as Dialog?, view)
        }
    }
}
