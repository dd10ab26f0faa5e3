/*
 * Drives one RecyclerView list in one of three modes, fixed by which constructor runs:
 * conversation history (chat and call rows), a time-slot picker, or a country list. The final
 * viewType field picks the branch in every override. For each mode it also fixes how items is cast
 * (List, JsonArray or ArrayList) and what selection and extra hold. RecyclerView asks
 * getItemViewType for a position, then onCreateViewHolder for that row type, then
 * onBindViewHolder, so the conversation layout choice depends on the chat's type reported first.
 * After items are replaced, callers must invoke refresh or d so every visible row is rebound.
 */
package app.chat.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;
import app.chat.cards.ChatSession;
import app.chat.model.ConversationAttributes;
import callbacks.ViewHolderCallback;
import app.ui.chat.CallHistoryViewHolder;
import app.ui.chat.MediaStatusSwitchMap;
import chatconfig.ChatConfig;
import chatstatus.ChatStatusUpdater;
import app.chat.cards.ActionClickListener;
import app.chat.cards.ActionsViewHolder;
import app.chat.cards.OptionPair;
import app.chat.cards.PhoneInputViewHolder;
import audio.playback.DepartmentUtils;
import audio.playback.MediaUtils;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.utils.LiveChatUtil;

import databinding.CallHistoryBinding;
import drawables.DrawableResolver;
import features.FeatureFlags;
import formatting.SpannableFormatter;
import images.ImageLoader;
import app.chat.ui2.LauncherUtils;
import app.message.DisplayName;
import keys.PreferenceKey;
import prefs.ChatPreferences;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import utils.StringUtils;
import chat.feedback.ListenerCountDownTimer;
import unnamed.ViewInflater;
import viewlookup.ViewFinder;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import androidx.constraintlayout.widget.ConstraintSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import kotlin.Unit;
import kotlin.Result;

public final class SalesIqListAdapter extends RecyclerView.Adapter {
	// Adapter kind: 0 = conversations, 1 = time slots, 2 = countries
	public final int viewType;
	/**
	 * Null for conversations, the owning MultiTypeAdapter for time slots (its host string is
	 * compared with each slot), and the PhoneInputViewHolder for countries.
	 */
	public Object selection;
	/**
	 * Its concrete type must match viewType, because each override casts it without checking; a
	 * JsonArray handed to mode 0 would fail with ClassCastException on the first bind.
	 */
	public Iterable items;
	/**
	 * Holds the chat click listener in mode 0, the date string in mode 1 (prefixed to each slot
	 * when testing selection), and the OptionPair listener in mode 2.
	 */
	public final Object extra;

	/**
	 * Conversation mode; each element must be a SalesIQChat, since binding and view-type lookup
	 * cast to it.
	 */
	public SalesIqListAdapter(List items, ChatSession.OnChatClick articles) {
		super();
		viewType = 0;
		selection = null;
		this.items = items;
		this.extra = articles;
	}

	/**
	 * Time-slot mode; each JSON element is turned into the slot label when bound.
	 */
	public SalesIqListAdapter(MultiTypeAdapter owner, String date, JsonArray times) {
		super();
		viewType = 1;
		selection = owner;
		this.extra = date;
		this.items = times;
	}

	/**
	 * Country mode; the picker is kept in selection and the listener in extra for the row click
	 * handlers.
	 */
	public SalesIqListAdapter(PhoneInputViewHolder picker, ArrayList countries, OptionPair listener) {
		super();
		viewType = 2;
		selection = picker;
		this.items = countries;
		this.extra = listener;
	}

	/** Shows the items again (the country search sets new ones). */
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		// A null items counts as zero rows in every mode, so an adapter built before its data
		// arrives shows an empty list instead of throwing.
		switch (viewType) {
			case 0: {
				List list = (List) items;
				return list != null ? list.size() : 0;
			}
			case 1: {
				JsonArray list = (JsonArray) items;
				return list != null ? list.size() : 0;
			}
			default: {
				ArrayList list = (ArrayList) items;
				return list != null ? list.size() : 0;
			}
		}
	}

	@Override
	public final int getItemViewType(int position) {
		// Only conversation mode has more than one row type; slot and country rows all report 0.
		switch (viewType) {
			case 0:
				// A chat whose type is Call gets the Call ordinal and every other chat gets the
				// Chat ordinal; onCreateViewHolder compares against the same Call ordinal to
				// choose the call-history layout.
				return ((SalesIQChat) ((List) items).get(position)).getType() == app.chat.adapter.ConversationType.Call
						? ConversationType.Call.ordinal()
						: ConversationType.Chat.ordinal();
			default:
				return 0;
		}
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (viewType) {
			case 0:
				// The holder class follows the row type from getItemViewType, so the instanceof
				// test picks the chat layout or the call layout.
				if (holder instanceof ConversationViewHolder) {
					ConversationViewHolder conversationViewHolder = (ConversationViewHolder) holder;
					SalesIQChat salesIQChat = (SalesIQChat) ((List) items).get(position);
					xo.a_2.p(salesIQChat, "salesIQChat");
					// Kept on the holder so its image, time, timer and click code see the chat of
					// the row currently bound.
					conversationViewHolder.chat = salesIQChat;
					ImageView imageView = conversationViewHolder.userImage;
					conversationViewHolder.bindUserImage(imageView);
					TextView textView = conversationViewHolder.subtextView;
					// Holders are recycled, so text, progress bar, status icon and status image
					// are reset first (8 is View.GONE, 0 is View.VISIBLE); the branches below only
					// switch on what the current chat needs.
					textView.setText(null);
					textView.setTextColor(com.bumptech.glide.c_2.z0(conversationViewHolder.getContext2(), Integer.valueOf(R.attr.siq_conversation_subtitle_textcolor)));
					View view = conversationViewHolder.progressBar;
					view.setVisibility(8);
					conversationViewHolder.statusIconView.setVisibility(8);
					ImageView imageView2 = conversationViewHolder.statusImage;
					imageView2.setVisibility(8);
					int status = salesIQChat.getStatus();
					TextView textView2 = conversationViewHolder.statusView;
					TextView textView3 = conversationViewHolder.badgeView;
					TextView textView4 = conversationViewHolder.titleView;
					ImageView imageView3 = conversationViewHolder.clockIcon;
					// Chats in any status other than 3 and 4 get the status pill, a live title and
					// the timer or badge logic; statuses 3 and 4 fall to the else branch, which
					// shows the question text instead.
					if (status != 4 && status != 3) {
						textView2.setVisibility(0);
						textView2.setBackground(com.bumptech.glide.c_2.x0(com.bumptech.glide.c_2.y0(textView2.getContext(), R.attr.siq_conversation_status_backgroundcolor), ChatPreferences.dpToPx(10.0f), 0, 0));
						textView2.setText(R.string.livechat_conversation_status);
						// Status 2 shows the attender name as title, with the subtitle bound into
						// the subtext view.
						if (salesIQChat.getStatus() == 2) {
							textView4.setText(LiveChatUtil.unescapeHtml(salesIQChat.getAttenderName()));
							conversationViewHolder.bindSubtitle(textView, salesIQChat);
						} else if (salesIQChat.getStatus() != 1 && salesIQChat.getStatus() != 5) {
							conversationViewHolder.bindSubtitle(textView, salesIQChat);
							if (salesIQChat.getAttenderName() != null && salesIQChat.getAttenderName().length() > 0) {
								textView4.setText(LiveChatUtil.unescapeHtml(salesIQChat.getAttenderName()));
							} else if (salesIQChat.getDepartmentName() != null && salesIQChat.getDepartmentName().length() > 0) {
								String departmentName = salesIQChat.getDepartmentName();
								int length = departmentName != null ? departmentName.length() : 0;
								SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
								if (length > 0) {
									String string = textView4.getContext().getString(R.string.livechat_conversation_in_dept, departmentName);
									spannableStringBuilder.append(string);
									// StyleSpan(1) is bold and flag 33 is
									// SPAN_EXCLUSIVE_EXCLUSIVE; the span covers the last length
									// characters, so the department name must end the formatted
									// string. Example: a 12-character result ending in the
									// 5-letter name "Sales" bolds positions 7 to 12.
									spannableStringBuilder.setSpan(new StyleSpan(1), spannableStringBuilder.length() - length, spannableStringBuilder.length(), 33);
								}
								if (!TextUtils.isEmpty(salesIQChat.getAttenderName())) {
									String string2 = textView4.getContext().getString(R.string.livechat_conversation_with_attender, salesIQChat.getAttenderName());
									spannableStringBuilder.append(string2);
									spannableStringBuilder.setSpan(new StyleSpan(1), spannableStringBuilder.length() - salesIQChat.getAttenderName().length(), spannableStringBuilder.length(), 33);
								}
								textView4.setText(spannableStringBuilder);
							} else {
								conversationViewHolder.bindSubtitle(textView, salesIQChat);
							}
						} else {
							// Statuses 1 and 5 bind the subtitle into the title view and use the
							// subtext for a waiting message.
							conversationViewHolder.bindSubtitle(textView4, salesIQChat);
							String string3 = ChatPreferences.getSharedPreferences().getString("proactive_chid", null);
							// A null chat id, or one that is not "temp_chid", not triggered, not
							// the proactive chid while a proactive form context runs, and not
							// equal to the conversation id, gets the operator-waiting text; any of
							// those cases instead shows the progress bar with the waiting-details
							// text.
							if (salesIQChat.getChid() == null || (!salesIQChat.getChid().equalsIgnoreCase("temp_chid") && !salesIQChat.isTriggeredChat() && (string3 == null || !salesIQChat.getChid().equalsIgnoreCase(string3) || !LiveChatUtil.isProActiveFormContextStarted()) && (salesIQChat.getConvID() == null || !salesIQChat.getConvID().equals(salesIQChat.getChid())))) {
								textView.setText(textView.getContext().getString(R.string.livechat_operator_waiting_response));
							} else {
								view.setVisibility(0);
								textView.setText(textView.getContext().getString(R.string.livechat_conversation_subtitle_waiting_details));
							}
						}
						// A status-2 chat with remaining time shows the clock icon and a countdown
						// line. Example: remaining time 3 gives "3 " plus the trimmed label at
						// index 12 of relativeTimeLabels, inserted into the end-chat-timer string.
						// The unread badge is hidden while the timer shows.
						if (salesIQChat.getStatus() == 2 && salesIQChat.getRemainingTime() > 0) {
							imageView3.setVisibility(0);
							imageView3.setColorFilter(com.bumptech.glide.c_2.y0(imageView3.getContext(), R.attr.siq_conversation_timer_iconcolor));
							String str = salesIQChat.getRemainingTime() + " " + MediaUtils.relativeTimeLabels[12].trim();
							textView.setText(textView.getContext().getString(R.string.livechat_conversation_endchat_timer, str.trim()));
							textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_conversation_timer_textcolor));
							textView3.setVisibility(8);
						} else if (salesIQChat.getUnreadCount() <= 0 || salesIQChat.getLastMessage() == null || salesIQChat.getLastMessage().getSender() == null || salesIQChat.getLastMessage().getSender().equals(LiveChatUtil.getAnnonID())) {
							imageView3.setVisibility(8);
							textView3.setVisibility(8);
							textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
						} else {
							// Unread chats get the bold subtitle color and a badge with the raw
							// unread count.
							textView.setTextColor(com.bumptech.glide.c_2.z0(conversationViewHolder.getContext2(), Integer.valueOf(R.attr.siq_conversation_sub_title_text_color_bold)));
							imageView3.setVisibility(8);
							textView3.setVisibility(0);
							textView3.setText(String.valueOf(salesIQChat.getUnreadCount()));
						}
						// Statuses 1, 5 and 2 may override the subtitle again with queue or
						// waiting-timer text, so this block runs after the text chosen above.
						if (salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 5 || salesIQChat.getStatus() == 2) {
							if (salesIQChat.canShowQueue() && salesIQChat.getQueuePosition() > 0) {
								// The "00" pattern pads to two digits: position 3 becomes "03", 12
								// stays "12".
								NumberFormat numberFormat = new DecimalFormat("00");
								String format = numberFormat.format(salesIQChat.getQueuePosition());
								boolean z = salesIQChat.getStatus() == 5;
								List list = DepartmentUtils.getAvailableDepartments(null, salesIQChat.getConvID(), z);
								SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
								// With more than one available department the line reads
								// "<department> | <queue text>" and only the queue part is
								// colored. Example: "Sales" has length 5, so the color span starts
								// at 8, just past the " | " separator.
								if (list != null && list.size() > 1) {
									String string4 = ChatConfig.isQueueEnabled()
											? textView.getContext().getResources().getString(R.string.livechat_conversation_subtitle_queue_position, format)
											: textView.getContext().getString(R.string.livechat_chat_queue_banner_title);
									String str2 = salesIQChat.getDepartmentName() + " | " + string4;
									spannableStringBuilder2.append(str2);
									spannableStringBuilder2.setSpan(new ForegroundColorSpan(com.bumptech.glide.c_2.z0(textView.getContext(), Integer.valueOf(R.attr.siq_conversation_subtitle_queue_text_color))), salesIQChat.getDepartmentName().length() + 3, str2.length(), 33);
									textView.setTextColor(com.bumptech.glide.c_2.z0(textView.getContext(), Integer.valueOf(R.attr.siq_conversation_subtitle_textcolor)));
								} else {
									spannableStringBuilder2.append(ChatConfig.isQueueEnabled()
											? textView.getContext().getResources().getString(R.string.livechat_conversation_subtitle_queue_position, format)
											: textView.getContext().getString(R.string.livechat_chat_queue_banner_title));
									textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_conversation_subtitle_queue_text_color));
								}
								textView.setText(spannableStringBuilder2);
							} else if (LiveChatUtil.getChatWaitingTime() > 0 && salesIQChat.getStatus() == 1 || salesIQChat.getStatus() == 5) {
								long waitingTimerStartTime = salesIQChat.getWaitingTimerStartTime();
								long chatWaitingTime = LiveChatUtil.getChatWaitingTime();
								int timeRemaining = LiveChatUtil.getTimeRemaining(waitingTimerStartTime, LiveChatUtil.getInteger(chatWaitingTime));
								CountDownTimer countDownTimer = conversationViewHolder.waitingTimer;
								// A recycled holder may still run the timer of a chat bound before
								// it, so that timer is cancelled before any new one starts.
								if (countDownTimer != null) {
									countDownTimer.cancel();
								}
								if (timeRemaining > 0) {
									// The remaining seconds become milliseconds for the timer,
									// which is tied to the chat id; the holder registers as a
									// listener before start so it gets every tick, and the chat is
									// then passed to ChatStatusUpdater.
									conversationViewHolder.waitingTimer = new ListenerCountDownTimer(timeRemaining * 1000, conversationViewHolder.chat.getChid());
									conversationViewHolder.waitingTimer.listeners.add(conversationViewHolder);
									conversationViewHolder.waitingTimer.start();
									ChatStatusUpdater.update(conversationViewHolder.chat);
								}
							}
							// A status-2 chat never keeps a waiting timer, even if one was left
							// from an earlier binding of this holder.
							if (salesIQChat.getStatus() == 2) {
								CountDownTimer countDownTimer2 = conversationViewHolder.waitingTimer;
								if (countDownTimer2 != null) {
									countDownTimer2.cancel();
								}
							}
						}
					} else {
						// Statuses 3 and 4 hide the status pill and title the row with the
						// formatted question, prefixed "#<visit id> | " when a visit id exists.
						// Example: visit id 42 and question "Hi" give "#42 | Hi".
						textView2.setVisibility(8);
						SpannableFormatter spannableFormatter = SpannableFormatter.getInstance();
						SpannableStringBuilder format2 = spannableFormatter.format(LiveChatUtil.unescapeHtml(salesIQChat.getQuestion()), null, true);
						StringBuilder sb = new StringBuilder();
						if (salesIQChat.getVisitid() == null || salesIQChat.getVisitid().length() <= 0) {
							sb.append("");
							sb.append((Object) format2);
						} else {
							sb.append("#");
							sb.append(salesIQChat.getVisitid());
							sb.append(" | ");
							sb.append((Object) format2);
						}
						textView4.setText(sb.toString());
						if (salesIQChat.getStatus() == 3) {
							imageView2.setVisibility(0);
							// A missed time equal to the last-initiated time shows the offline
							// subtitle with the block icon; any other missed time shows the
							// missed-chat subtitle and icon.
							if (salesIQChat.getMissedTime() == salesIQChat.getChatLastInitiatedTime().longValue()) {
								textView.setText(textView.getContext().getString(R.string.siq_conversation_offline_sub_title));
								imageView2.setImageResource(R.drawable.ic_salesiq_block_stroked);
							} else {
								textView.setText(textView.getContext().getString(R.string.siq_conversation_missed_chat_sub_title));
								imageView2.setImageResource(R.drawable.ic_salesiq_missed_stroked);
							}
							textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
						} else if (salesIQChat.getAttenderName() != null && !salesIQChat.getAttenderName().isEmpty()) {
							textView.setText(SpannableFormatter.getInstance().format(LiveChatUtil.unescapeHtml(salesIQChat.getAttenderName()), null, true));
							textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
						} else {
							imageView2.setVisibility(0);
							// Without an attender, status key "open" (any case) counts as missed
							// and anything else as offline.
							if ("open".equalsIgnoreCase(salesIQChat.getStatusKey())) {
								textView.setText(textView.getContext().getString(R.string.siq_conversation_missed_chat_sub_title));
								imageView2.setImageResource(R.drawable.ic_salesiq_missed_stroked);
							} else {
								textView.setText(textView.getContext().getString(R.string.siq_conversation_offline_sub_title));
								imageView2.setImageResource(R.drawable.ic_salesiq_block_stroked);
							}
							textView.setTextColor(com.bumptech.glide.c_2.y0(textView.getContext(), R.attr.siq_conversation_subtitle_textcolor));
						}
						// Closed rows never show the unread badge or the session clock.
						textView3.setVisibility(8);
						imageView3.setVisibility(8);
					}
					// Runs for every chat row whatever the status, so time and click handling stay
					// current after recycling.
					conversationViewHolder.bindTime(conversationViewHolder.timeView);
					conversationViewHolder.containerView.setOnClickListener(new ActionClickListener(conversationViewHolder, salesIQChat, 1));
					// The subtext start (6 is START) is tied to the progress bar's end (7 is END)
					// while the progress bar or clock icon is visible, and otherwise lined up with
					// the title's start, so text never sits under a hidden view's space.
					ConstraintSet constraintSet = new ConstraintSet();
					ConstraintLayout constraintLayout = conversationViewHolder.parentLayout;
					constraintSet.clone(constraintLayout);
					if (view.getVisibility() == 0 || imageView3.getVisibility() == 0) {
						constraintSet.connect(R.id.siq_conversation_subtext, 6, R.id.siq_conversation_progressbar, 7);
					} else {
						constraintSet.connect(R.id.siq_conversation_subtext, 6, R.id.siq_conversation_title, 6);
					}
					constraintSet.applyTo(constraintLayout);
				} else if (holder instanceof CallHistoryViewHolder) {
					// Call-history row; items in this mode hold SalesIQChat objects for both row
					// types.
					CallHistoryViewHolder bind = (CallHistoryViewHolder) holder;
					SalesIQChat salesIQChat2 = (SalesIQChat) ((List) items).get(position);
					CallHistoryBinding binding = bind.binding;
					Object result;
					xo.a_2.p(salesIQChat2, "salesIQChat");
					bind.chat = salesIQChat2;
					// Any Throwable while styling the row background is caught into a Result
					// failure and only logged, so binding goes on with the row's content.
					try {
						ConstraintLayout root = binding.rootView;
						xo.a_2.o(root, "getRoot(...)");
						xo.a_2.U(root, com.bumptech.glide.c_2.A0(bind.getContext2(), R.attr.siq_conversation_listitem_backgroundcolor, -1.0f), null, null, false, 0, 30);
						result = Unit.INSTANCE;
					} catch (Throwable th) {
						result = com.bumptech.glide.c_2.c0(th);
					}
					Throwable exceptionOrNull = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
					if (exceptionOrNull != null) {
						LiveChatUtil.log(exceptionOrNull);
					}
					SalesIQChat.Media media = salesIQChat2.getMedia();
					SalesIQChat.Media.Status status2 = media != null ? media.status : null;
					SalesIQChat.Media.Status status3 = SalesIQChat.Media.Status.CANCELLED;
					// A cancelled call shows a grey padded circle with a block icon; other calls
					// load the user image and clear the padding and background that a recycled
					// cancelled row may have set.
					if (status2 == status3) {
						ImageView imageView4 = binding.siqUserDp;
						xo.a_2.o(imageView4, "siqUserDp");
						int dpToPixels = com.bumptech.glide.c_2.h0(10);
						imageView4.setPadding(dpToPixels, dpToPixels, dpToPixels, dpToPixels);
						Drawable tintedDrawable = com.bumptech.glide.c_2.m(bind.getContext2(), R.drawable.salesiq_circle_bg, com.bumptech.glide.c_2.A0(bind.getContext2(), R.attr.siq_grey, -1.0f));
						imageView4.setBackground(tintedDrawable);
						ImageLoader.load(imageView4, R.drawable.ic_salesiq_block, null, false, true, null, null, null, null, null, false, 4076);
					} else {
						ImageView imageView5 = binding.siqUserDp;
						xo.a_2.o(imageView5, "siqUserDp");
						bind.bindUserImage(imageView5);
						binding.siqUserDp.setBackgroundColor(0);
						binding.siqUserDp.setPadding(0, 0, 0, 0);
					}
					Context appContext = AppContextHolder.getAppContext();
					String title;
					// Title from the conversation attributes, unless they are reserved for the call screen
					resolveTitle:
					{
						// Without an app context, or when the resource flag keeps conversation
						// attributes for the call screen, no title is resolved here. Otherwise a
						// non-empty attribute value from the chat's extras wins, then a non-empty
						// name from the conversation attributes stored for the chat id; blank
						// strings count as absent.
						if (appContext != null) {
							Resources resources = appContext.getResources();
							if (resources != null && !resources.getBoolean(R.bool.zsiq_utilise_conversation_attributes_only_for_call_screen)) {
								SalesIQChat.Extras extras = salesIQChat2.getExtras();
								if (extras != null) {
									com.zoho.livechat.android.models.g_2 attributes = extras.attributes;
									if (attributes != null) {
										title = attributes.b;
										if (title != null) {
											if (title.length() <= 0) {
												title = null;
											}
											if (title != null) {
												break resolveTitle;
											}
										}
									}
								}
								SalesIQChat.Extras extras1 = salesIQChat2.getExtras();
								if (extras1 != null) {
									extras1.getCall();
								}
								ConversationAttributes value2 = app.chat2.ChatConfig.getConversationAttributes(salesIQChat2.getChid());
								if (value2 == null || (title = value2.name) == null || title.length() <= 0) {
									title = null;
								}
							} else {
								title = null;
							}
						} else {
							title = null;
						}
					}
					TextView textView5 = binding.siqCallTitleContent;
					// Statuses other than 1, 2 and 4 always use the default title, discarding any
					// resolved one; for 1, 2 and 4 a missing title falls back to the formatted
					// attender name, then the default title.
					if (salesIQChat2.getStatus() != 1 && salesIQChat2.getStatus() != 2 && salesIQChat2.getStatus() != 4) {
						title = LauncherUtils.getDefaultTitle();
					} else if (title == null) {
						String attenderName = salesIQChat2.getAttenderName();
						if (attenderName != null) {
							title = StringUtils.formatName(attenderName);
							// The operator-name visibility flag defaults to true when unset; when
							// off, the attender name is dropped and the default title is used.
							if (!FeatureFlags.isEnabled(PreferenceKey.CallsOperatorNameVisibility, true)) {
								title = null;
							}
							if (title == null || title.length() <= 0) {
								title = null;
							}
						} else {
							title = null;
						}
						if (title == null) {
							title = LauncherUtils.getDefaultTitle();
						}
					}
					textView5.setText(SpannableFormatter.getInstance().format(new DisplayName(title, true)));
					SpannableStringBuilder lastMessageContentForCall = salesIQChat2.getLastMessageContentForCall(bind.getContext2());
					binding.siqCallSubTitleContent.setText(lastMessageContentForCall);
					MobilistenTextView mobilistenTextView = binding.siqLastModifiedTime;
					xo.a_2.o(mobilistenTextView, "siqLastModifiedTime");
					bind.bindTime(mobilistenTextView);
					Integer num;
					// Rows not in status 3 or 4 show the queue phone icon when the queue is shown
					// with a position above zero, else the plain phone icon. Status 3 without
					// cancelled media shows the missed icon. All other rows map their media status
					// through the switch table: entry 1 gives the outgoing icon, entries 2 and 3
					// the missed icon, and anything else no icon.
					if ((bind.chat == null || bind.chat.getStatus() != 4) && (bind.chat == null || bind.chat.getStatus() != 3)) {
						if (bind.chat != null && bind.chat.canShowQueue() && StringUtils.safeInt(bind.chat != null ? Integer.valueOf(bind.chat.getQueuePosition()) : null) > 0) {
							num = Integer.valueOf(R.drawable.ic_salesiq_phone_queue_outline);
						} else {
							num = Integer.valueOf(R.drawable.ic_salesiq_phone_outline);
						}
					} else if (bind.chat != null && bind.chat.getStatus() == 3 && (bind.chat.getMedia() == null || bind.chat.getMedia().status != status3)) {
						num = Integer.valueOf(R.drawable.ic_salesiq_missed_stroked);
					} else {
						SalesIQChat.Media.Status mediaStatus = bind.chat != null && bind.chat.getMedia() != null ? bind.chat.getMedia().status : null;
						int statusIndex = -1;
						if (mediaStatus != null) {
							statusIndex = MediaStatusSwitchMap.$SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$Status[mediaStatus.ordinal()];
						}
						if (statusIndex == 1) {
							num = Integer.valueOf(R.drawable.ic_salesiq_outgoing);
						} else if (statusIndex == 2 || statusIndex == 3) {
							num = Integer.valueOf(R.drawable.ic_salesiq_missed_stroked);
						} else {
							num = null;
						}
					}
					Drawable drawable;
					// A null resource id leaves the status image empty, which also clears an icon
					// from a recycled row.
					if (num != null) {
						int intValue = num.intValue();
						Resources resources2 = bind.getContext2().getResources();
						Resources.Theme theme = bind.getContext2().getTheme();
						drawable = DrawableResolver.getDrawable(resources2, intValue, theme);
					} else {
						drawable = null;
					}
					binding.siqCallStatus.setImageDrawable(drawable);
					TextView textView6 = binding.siqCallDepartmentName;
					String str2;
					if (bind.chat != null) {
						str2 = bind.chat.getDepartmentName();
					} else {
						str2 = null;
					}
					textView6.setText(str2);
					TextView textView7 = binding.siqCallDateAndTime;
					Long chatLastInitiatedTime;
					String dateString;
					// Two date patterns are passed, a 24-hour and a 12-hour one; a missing chat or
					// start time clears the text.
					if (bind.chat != null && (chatLastInitiatedTime = bind.chat.getChatLastInitiatedTime()) != null) {
						dateString = com.bumptech.glide.c_2.p0("dd/MM/yyyy, HH:mm", "dd/MM/yyyy, hh:mm aa", chatLastInitiatedTime);
					} else {
						dateString = null;
					}
					textView7.setText(dateString);
					// The holder's predicate, built in onCreateViewHolder, decides per chat
					// whether the expandable call actions are shown; both branches end the bind.
					if ((Boolean) bind.callPredicate.invoke(salesIQChat2)) {
						bind.showCallActions();
						return;
					} else {
						bind.hideCallActions();
						return;
					}
				}
				return;
			case 1:
				// Slot rows; a slot counts as selected when the owner's host string equals the
				// date, a space and the slot. Example: date "D" and slot "10:00" match host "D
				// 10:00".
				ChatCardViewHolder chatCardViewHolder = (ChatCardViewHolder) holder;
				String slot = com.bumptech.glide.d_2.i((JsonElement) ((JsonArray) items).get(position));
				chatCardViewHolder.label.setText(slot);
				boolean selected = ((String) ((MultiTypeAdapter) selection).host).equals((String) extra + " " + slot);
				View container = chatCardViewHolder.container;
				// The selected slot gets an accent fill with 4 dp corners and white text (-1 is
				// Color.WHITE).
				if (selected) {
					Context context = chatCardViewHolder.itemView.getContext();
					GradientDrawable drawableSelected = new GradientDrawable();
					drawableSelected.setCornerRadius(ChatPreferences.dpToPx(4.0f));
					drawableSelected.setColor(com.bumptech.glide.c_2.y0(context, R.attr.colorAccent));
					container.setBackground(drawableSelected);
					chatCardViewHolder.label.setTextColor(-1);
				} else {
					// Unselected slots get a 1 px grey outline and the original text colors saved
					// as a tag in onCreateViewHolder, undoing the white a recycled selected row
					// left.
					container.getContext();
					GradientDrawable drawableUnSelected = new GradientDrawable();
					drawableUnSelected.setCornerRadius(ChatPreferences.dpToPx(4.0f));
					drawableUnSelected.setStroke(1, Color.parseColor("#545454"));
					container.setBackground(drawableUnSelected);
					chatCardViewHolder.label.setTextColor((ColorStateList) chatCardViewHolder.label.getTag(R.id.siq_timeslot_text));
				}
				// The listener gets this adapter, the slot and the holder, so a tap can update the
				// selection and rebind.
				chatCardViewHolder.itemLayout.setOnClickListener(new SelectionClickListener(this, slot, chatCardViewHolder));
				return;
			default:
				ActionsViewHolder actionsViewHolder = (ActionsViewHolder) holder;
				com.zoho.livechat.android.models.b_2 country = (com.zoho.livechat.android.models.b_2) ((ArrayList) items).get(position);
				// The label is built as "X (W)" from the country's fields.
				actionsViewHolder.labelView.setText(country.X + " (" + country.W + ")");
				// Mode 0 passed here, like mode 1 on chat rows, picks the listener's
				// country-selection behaviour against this adapter.
				actionsViewHolder.actionsContainer.setOnClickListener(new ActionClickListener(this, country, 0));
				return;
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (this.viewType) {
			case 0:
				if (viewType == ConversationType.Call.ordinal()) {
					// Each required view of the call layout is looked up in turn while i tracks
					// the id being tried, so if any lookup returns null the exception names that
					// id.
					View inflate = ViewInflater.inflate(parent, R.layout.item_call_history, parent, false);
					int i = R.id.siq_calendar_icon;
					ImageView imageView = (ImageView) ViewFinder.find(inflate, R.id.siq_calendar_icon);
					if (imageView != null) {
						i = R.id.siq_call_date_and_time;
						MobilistenTextView mobilistenTextView = (MobilistenTextView) ViewFinder.find(inflate, R.id.siq_call_date_and_time);
						if (mobilistenTextView != null) {
							i = R.id.siq_call_department_name;
							MobilistenTextView mobilistenTextView2 = (MobilistenTextView) ViewFinder.find(inflate, R.id.siq_call_department_name);
							if (mobilistenTextView2 != null) {
								i = R.id.siq_call_divider;
								if (ViewFinder.find(inflate, R.id.siq_call_divider) != null) {
									i = R.id.siq_call_expandable_views_group;
									Group group = (Group) ViewFinder.find(inflate, R.id.siq_call_expandable_views_group);
									if (group != null) {
										ConstraintLayout constraintLayout4 = (ConstraintLayout) inflate;
										i = R.id.siq_call_status;
										ImageView imageView2 = (ImageView) ViewFinder.find(inflate, R.id.siq_call_status);
										if (imageView2 != null) {
											i = R.id.siq_call_sub_title_content;
											MobilistenTextView mobilistenTextView3 = (MobilistenTextView) ViewFinder.find(inflate, R.id.siq_call_sub_title_content);
											if (mobilistenTextView3 != null) {
												i = R.id.siq_call_title_content;
												MobilistenTextView mobilistenTextView4 = (MobilistenTextView) ViewFinder.find(inflate, R.id.siq_call_title_content);
												if (mobilistenTextView4 != null) {
													i = R.id.siq_department_icon;
													ImageView imageView3 = (ImageView) ViewFinder.find(inflate, R.id.siq_department_icon);
													if (imageView3 != null) {
														i = R.id.siq_last_modified_time;
														MobilistenTextView mobilistenTextView5 = (MobilistenTextView) ViewFinder.find(inflate, R.id.siq_last_modified_time);
														if (mobilistenTextView5 != null) {
															i = R.id.siq_user_dp;
															ImageView imageView4 = (ImageView) ViewFinder.find(inflate, R.id.siq_user_dp);
															if (imageView4 != null) {
																// The predicate and callback both get this adapter;
																// the callback also gets the parent view group.
																return new CallHistoryViewHolder(new CallHistoryBinding(constraintLayout4, mobilistenTextView, mobilistenTextView2, group, imageView2, mobilistenTextView3, mobilistenTextView4, mobilistenTextView5, imageView4), new ChatMatchPredicate(this, 0), new ViewHolderCallback(this, parent, 24));
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					// Reached only when one of the required views is missing from the inflated
					// layout.
					throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
				}
				// Chat rows are built once per holder here: views are looked up and typefaces,
				// minimum height and badge background are set, so onBindViewHolder only has to
				// change content and visibility.
				View conversationView = ViewInflater.inflate(parent, R.layout.siq_item_conversation, parent, false);
				// In mode 0, extra is the click listener given to the constructor.
				ChatSession.OnChatClick repository = (ChatSession.OnChatClick) extra;
				ConversationViewHolder conversationViewHolder = new ConversationViewHolder(conversationView);
				conversationViewHolder.chatClickListener = repository;
				conversationViewHolder.parentLayout = (ConstraintLayout) conversationView.findViewById(R.id.siq_conversationlist_parent);
				conversationViewHolder.userImage = (ImageView) conversationView.findViewById(R.id.siq_conversation_imageview);
				conversationViewHolder.statusImage = (ImageView) conversationView.findViewById(R.id.siq_chat_status_image_view);
				(conversationViewHolder.titleView = (TextView) conversationView.findViewById(R.id.siq_conversation_title)).setTypeface(ChatPreferences.getTypefaces().titleTypeface);
				(conversationViewHolder.subtextView = (TextView) conversationView.findViewById(R.id.siq_conversation_subtext)).setMinimumHeight(com.bumptech.glide.c_2.h0(20));
				(conversationViewHolder.timeView = (TextView) conversationView.findViewById(R.id.siq_conversation_time)).setTypeface(ChatPreferences.getTypefaces().regularTypeface);
				conversationViewHolder.progressBar = (ProgressBar) conversationView.findViewById(R.id.siq_conversation_progressbar);
				conversationViewHolder.clockIcon = (ImageView) conversationView.findViewById(R.id.sessionclock);
				TextView badge = (TextView) conversationView.findViewById(R.id.siq_conversation_badge);
				conversationViewHolder.badgeView = badge;
				badge.setTypeface(ChatPreferences.getTypefaces().regularTypeface);
				// The badge background is built from the themed unread-badge color once, since
				// every chat row shares it.
				badge.setBackground(com.bumptech.glide.c_2.w0(com.bumptech.glide.c_2.y0(badge.getContext(), R.attr.siq_conversation_unreadbadge_backgroundcolor)));
				(conversationViewHolder.statusView = (TextView) conversationView.findViewById(R.id.siq_conversation_status)).setTypeface(ChatPreferences.getTypefaces().regularTypeface);
				conversationViewHolder.statusIconView = (ImageView) conversationView.findViewById(R.id.siq_conversation_statusIcon);
				return conversationViewHolder;
			case 1:
				// Time-slot rows save the layout's original text colors under a tag, which the
				// unselected bind restores.
				View inflate2 = ViewInflater.inflate(parent, R.layout.siq_item_timeslot_times, parent, false);
				ChatCardViewHolder chatCardViewHolder = new ChatCardViewHolder(inflate2);
				chatCardViewHolder.container = (LinearLayout) inflate2.findViewById(R.id.siq_timeslot_parent);
				chatCardViewHolder.itemLayout = (RelativeLayout) inflate2.findViewById(R.id.siq_timeslot_view);
				TextView textView = (TextView) inflate2.findViewById(R.id.siq_timeslot_text);
				chatCardViewHolder.label = textView;
				textView.setTypeface(ChatPreferences.getTypefaces().regularTypeface);
				textView.setTag(R.id.siq_timeslot_text, textView.getTextColors());
				return chatCardViewHolder;
			default:
				// Country rows get their typeface and themed text color here; binding then only
				// sets the label and click listener.
				View inflate3 = ViewInflater.inflate(parent, R.layout.siq_item_countries, parent, false);
				ActionsViewHolder actionsViewHolder = new ActionsViewHolder(inflate3);
				actionsViewHolder.actionsContainer = (LinearLayout) inflate3.findViewById(R.id.siq_countries_parent);
				TextView textView2 = (TextView) inflate3.findViewById(R.id.siq_countries_name);
				actionsViewHolder.labelView = textView2;
				textView2.setTypeface(ChatPreferences.getTypefaces().regularTypeface);
				textView2.setTextColor(com.bumptech.glide.c_2.y0(textView2.getContext(), R.attr.siq_forms_phone_code_list_text_color));
				return actionsViewHolder;
		}
	}

	/** The list's items changed: the whole list is drawn again (RecyclerView's notifyDataSetChanged). */
	public final void d() {
		// Rebinds every row without item-level change events, so scroll-position animations are
		// not kept.
		notifyDataSetChanged();
	}
}
