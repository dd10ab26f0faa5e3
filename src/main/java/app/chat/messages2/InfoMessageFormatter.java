/*
 * Builds a localized, styled Spannable for a chat message's info payload, or returns null when
 * none can be built. format reads the info message's mode and picks the first Mode entry that
 * matches it. It then fills a resource string with operator or user names, a value derived from
 * the message's server time and, for media events, the operation and media type. Each name placed
 * in the text is recorded so that, after SpannableFormatter styles the string, it can be bolded
 * when boldNames is set. Invite messages take their own path and return early, possibly with a
 * link span over their action text.
 */
package app.chat.messages2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.domain.entities.MediaType;

import java.util.ArrayList;

import appcontext.AppContextHolder;
import app.chat2.LinkSpan;
import formatting.SpannableFormatter;
import utils.StringUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Ref;

/**
 * Holds no state; all the work happens in the static format method, so callers need no instance.
 */
public final class InfoMessageFormatter {
    /**
     * Shared instance; format is static and does not use it.
     */
    public static final InfoMessageFormatter INSTANCE = new InfoMessageFormatter();

    /**
     * Returns null when the message has no info payload, no mode, no matching Mode entry, no text
     * for the matched case, or when SpannableFormatter yields null. status matters only for
     * Invite, and clickable only for the Invite link. Callers must handle a null result.
     */
    public static Spannable format(Context context, Integer status, Message message, boolean clickable, boolean boldNames) {
        String string;
        Message.InfoMessage infoMessage = message.getInfoMessage();
        // Without an info payload there is nothing to describe, so the method stops before reading
        // any names.
        if (infoMessage == null) {
            return null;
        }
        // Both names are optional: a missing user or a missing name leaves the value null. Cases
        // that use it then pass null into the format arguments and into the bold list.
        Message.User userList = infoMessage.getUserList();
        String userListName = userList != null ? userList.getName() : null;
        String userName = userListName != null ? gp.j_2.m1(userListName).toString() : null;
        Message.User operationUser = infoMessage.getOperationUser();
        String operationUserName = operationUser != null ? operationUser.getName() : null;
        String operatorName = operationUserName != null ? gp.j_2.m1(operationUserName).toString() : null;
        // Names that are shown in bold when requested
        ArrayList<String> arrayList = new ArrayList<>();
        String mode = infoMessage.getMode();
        if (mode != null) {
            // The mode is compared both in this form and, inside the loop, with the same treatment
            // applied to each entry's value. This lets one received spelling match several stored
            // spellings.
            String replace = gp.j_2.c1(mode, "_", "");
            // First mode whose value contains the received mode, also when underscores are ignored
            Message.InfoMessage.Mode matchedMode = null;
            // Entries are tried in declaration order, and the loop breaks on the first hit. If two
            // values could both match, the earlier entry wins.
            for (Message.InfoMessage.Mode next : Message.InfoMessage.Mode.getEntries()) {
                String value = next.getValue();
                if (gp.j_2.M0(value, replace) || gp.j_2.M0(gp.j_2.c1(value, "_", ""), gp.j_2.c1(replace, "_", ""))) {
                    matchedMode = next;
                    break;
                }
            }
            // A mode string that matches no entry falls through to the final return null, not to
            // the throwing default branch.
            if (matchedMode != null) {
                switch (matchedMode) {
                    case AddSupportRepresentative:
                        arrayList.add(userName);
                        // Unlike JoinSupport and ChatMonitorJoin, this case uses the user-list
                        // name rather than the operation user, though all three use the same join
                        // string.
                        string = context.getString(R.string.livechat_messages_info_operator_joined, userName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                        break;
                    case AcceptTransfer: {
                        String transferMessageIfConfEnabled = infoMessage.getTransferMessageIfConfEnabled();
                        // A non-empty conference flag makes the server-supplied transfer text
                        // replace the localized one. No name is queued for bolding then, and a
                        // null transfer text ends in a null result.
                        if (transferMessageIfConfEnabled != null && transferMessageIfConfEnabled.length() != 0) {
                            string = infoMessage.getTransferMessage();
                        } else {
                            arrayList.add(operatorName);
                            string = context.getString(R.string.livechat_messages_info_transfer_accept, operatorName);
                        }
                        break;
                    }
                    case AcceptForward:
                        arrayList.add(operatorName);
                        string = context.getString(R.string.livechat_messages_info_acceptforward, operatorName);
                        break;
                    case ForwardSupport:
                        arrayList.add(operatorName);
                        string = context.getString(R.string.livechat_messages_info_forward, operatorName);
                        break;
                    case JoinSupport:
                        arrayList.add(operatorName);
                        string = context.getString(R.string.livechat_messages_info_operator_joined, operatorName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                        break;
                    // This case fills no name into the text, so nothing is added to the bold list.
                    case ReOpen:
                        string = context.getString(R.string.livechat_messages_info_reopen);
                        break;
                    case EndChat:
                    case ChatClosed:
                        arrayList.add(operatorName);
                        string = context.getString(R.string.siq_chat_info_message_chat_ended, operatorName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                        break;
                    // All three missed variants share one text that takes no arguments.
                    case MissedChat:
                    case ChatMissed:
                    case BotTransferMissed:
                        string = context.getString(R.string.livechat_messages_info_missedchat);
                        break;
                    case ChatMonitorJoin:
                        arrayList.add(operatorName);
                        string = context.getString(R.string.livechat_messages_info_operator_joined, operatorName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                        break;
                    case Transfer: {
                        // Without a target name there is no text, so the method returns null even
                        // when the operator name is known.
                        Message.User transferTo = infoMessage.getTransferTo();
                        String transferName = transferTo != null ? transferTo.getName() : null;
                        if (transferName != null) {
                            // Both names are sanitized and passed through formatName before being
                            // used as format arguments. getString returns a plain String, so only
                            // the text of these builders reaches the result; the bolding
                            // afterwards comes from the names added to the list below.
                            SpannableFormatter formatter = SpannableFormatter.getInstance();
                            String sanitizedOperator = operatorName != null ? StringUtils.sanitize(operatorName) : null;
                            Object[] names = new Object[2];
                            names[0] = formatter.formatName(sanitizedOperator, null, true);
                            SpannableStringBuilder builder = SpannableFormatter.getInstance().formatName(StringUtils.sanitize(transferName), null, true);
                            names[1] = builder;
                            // Both the original operator name and the target's formatted text are
                            // queued for bolding. The operator entry may be null, and null entries
                            // are bolded as an empty string later.
                            arrayList.add(operatorName);
                            arrayList.add(builder.toString());
                            string = context.getString(R.string.livechat_messages_info_agenttransfer, names);
                        } else {
                            string = null;
                        }
                        break;
                    }
                    case Invite: {
                        // A mutable holder lets the URL chosen inside the switch be read later,
                        // when the link span is attached.
                        Ref.ObjectRef urlRef = new Ref.ObjectRef();
                        String actionText;
                        // Action text and a URL are picked only when an operation exists and
                        // status is exactly 2. With any other status, or with a null status, the
                        // message reads without an action and no link is added.
                        if (infoMessage.getOperation() != null && status != null && status.intValue() == 2) {
                            Message.InfoMessage.Operation operation = infoMessage.getOperation();
                            switch (operation) {
                                case ScreenShareRequest:
                                    urlRef.element = infoMessage.getStartUrl();
                                    actionText = context.getString(R.string.livechat_messages_info_remote_assistance_share_now);
                                    break;
                                case ScreenShareJoinRequest:
                                    urlRef.element = infoMessage.getJoinUrl();
                                    actionText = context.getString(R.string.livechat_messages_info_remote_assistance_join_now);
                                    break;
                                default:
                                    actionText = null;
                                    break;
                            }
                        } else {
                            actionText = null;
                        }
                        // An empty action keeps the format argument non-null and makes the
                        // link-length arithmetic below work even when no action was chosen.
                        String action = "";
                        if (actionText != null) {
                            action = actionText;
                        }
                        arrayList.add(operatorName);
                        String assistanceText = context.getString(R.string.livechat_messages_info_remote_assistance, operatorName, action);
                        // This case returns its own Spannable straight away. It never reaches the
                        // shared bolding step, so boldNames has no effect on Invite messages even
                        // though the operator name was added to the list.
                        SpannableStringBuilder formatted = SpannableFormatter.getInstance().format(AppContextHolder.toDisplayName(assistanceText));
                        if (formatted != null) {
                            SpannableString spannableString = SpannableString.valueOf(formatted);
                            // The action text at the end of the message opens the URL
                            if (clickable && urlRef.element != null) {
                                // The span runs from the text length minus the action length plus
                                // two, up to the end. For example, a 60-character text with an
                                // 11-character action gets a span from 51 to 60. It is added only
                                // when clickable is set and a URL was found for a screen-share
                                // operation.
                                spannableString.setSpan(new LinkSpan(1, urlRef.element), (spannableString.length() - action.length()) + 2, spannableString.length(), 33);
                            }
                            return spannableString;
                        }
                        return null;
                    }
                    case Media: {
                        Message.InfoMessage.Media media = infoMessage.getMedia();
                        // Visitor access is treated as false when media is missing. mediaUserName
                        // below likewise stays null without media or an operation user.
                        boolean visitorAccess = StringUtils.isTrue(media != null ? media.getVisitorAccess() : null);
                        Message.InfoMessage.Media media2 = infoMessage.getMedia();
                        Message.User mediaUser = media2 != null ? media2.getOperationUser() : null;
                        String mediaUserName = mediaUser != null ? mediaUser.getName() : null;
                        // Starts null, so any operation or media type not handled below leaves no
                        // text and the method returns null.
                        string = null;
                        Message.InfoMessage.Operation mediaOperation = infoMessage.getOperation();
                        if (mediaOperation != null) {
                            switch (mediaOperation) {
                                case CallMissed:
                                case CallCancel: {
                                    boolean isYou;
                                    // For CallMissed, the caller is shown as "you" only when
                                    // visitor access is false and the operation user's id passes
                                    // the check on "$". For CallCancel, visitor access alone
                                    // decides.
                                    if (infoMessage.getOperation() == Message.InfoMessage.Operation.CallMissed) {
                                        isYou = false;
                                        if (!visitorAccess) {
                                            Message.InfoMessage.Media media3 = infoMessage.getMedia();
                                            Message.User missedUser = media3 != null ? media3.getOperationUser() : null;
                                            String id = missedUser != null ? missedUser.getId() : null;
                                            isYou = id != null && !gp.j_2.J0(id, "$", false);
                                        }
                                    } else {
                                        isYou = visitorAccess;
                                    }
                                    // The "you" string replaces the name; otherwise an empty or
                                    // null name falls back to the literal "User".
                                    if (isYou) {
                                        mediaUserName = context.getString(R.string.livechat_messages_you);
                                    } else if (TextUtils.isEmpty(mediaUserName)) {
                                        mediaUserName = "User";
                                    }
                                    Message.InfoMessage.Operation callOperation = infoMessage.getOperation();
                                    // For missed events, only the audio text carries a name, so
                                    // only that branch queues one for bolding. The screen-share
                                    // variants take just the time value.
                                    if (callOperation == Message.InfoMessage.Operation.CallMissed) {
                                        Message.InfoMessage.Media media4 = infoMessage.getMedia();
                                        MediaType type = media4 != null ? media4.getType() : null;
                                        if (type == MediaType.Audio) {
                                            arrayList.add(mediaUserName);
                                            string = context.getResources().getString(R.string.siq_chat_info_message_call_missed, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        } else if (type == MediaType.ScreenShare) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_view_missed, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        } else if (type == MediaType.ScreenShareRequest) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_request_missed, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        }
                                    } else if (callOperation == Message.InfoMessage.Operation.CallCancel) {
                                        // The name is queued before the media type is checked. A
                                        // type outside the three below leaves string null, so the
                                        // queued name is never used.
                                        arrayList.add(mediaUserName);
                                        Message.InfoMessage.Media media4 = infoMessage.getMedia();
                                        MediaType type = media4 != null ? media4.getType() : null;
                                        if (type == MediaType.Audio) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_call_cancelled, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        } else if (type == MediaType.ScreenShare) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_view_cancelled, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        } else if (type == MediaType.ScreenShareRequest) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_request_cancelled, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        }
                                    }
                                    break;
                                }
                                case CallEnd: {
                                    // The "you" string is used only by the screen-share texts. The
                                    // audio text takes the time value and the call duration
                                    // instead.
                                    String you = context.getString(R.string.livechat_messages_you);
                                    Message.InfoMessage.Media media4 = infoMessage.getMedia();
                                    MediaType type = media4 != null ? media4.getType() : null;
                                    if (type == MediaType.Audio) {
                                        // A non-null type means getMedia() was non-null a moment
                                        // earlier, which is what the direct getDuration() calls in
                                        // these branches rely on.
                                        string = context.getResources().getString(R.string.siq_chat_info_message_call_end, com.bumptech.glide.c_2.q0(message.getServerTime()), infoMessage.getMedia().getDuration());
                                    } else if (type == MediaType.ScreenShare) {
                                        arrayList.add(you);
                                        string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_view_end, you, infoMessage.getMedia().getDuration());
                                    } else if (type == MediaType.ScreenShareRequest) {
                                        arrayList.add(you);
                                        string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_request_end, you, infoMessage.getMedia().getDuration());
                                    }
                                    break;
                                }
                                case CallReject: {
                                    // With visitor access the name becomes the "you" string. The
                                    // visitor variants of the texts then show the time value,
                                    // while the peer variants show the name.
                                    if (visitorAccess) {
                                        mediaUserName = context.getString(R.string.livechat_messages_you);
                                    }
                                    Message.InfoMessage.Media media4 = infoMessage.getMedia();
                                    MediaType type = media4 != null ? media4.getType() : null;
                                    if (type == MediaType.Audio) {
                                        // Audio queues the name in both variants, while the
                                        // screen-share branches queue it only for the peer text
                                        // that actually contains the name.
                                        arrayList.add(mediaUserName);
                                        if (visitorAccess) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_call_reject, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        } else {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_call_reject_peer, mediaUserName);
                                        }
                                    } else if (type == MediaType.ScreenShare) {
                                        if (visitorAccess) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_view_reject, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        } else {
                                            arrayList.add(mediaUserName);
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_view_reject_peer, mediaUserName);
                                        }
                                    } else if (type == MediaType.ScreenShareRequest) {
                                        if (visitorAccess) {
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_request_reject, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                        } else {
                                            arrayList.add(mediaUserName);
                                            string = context.getResources().getString(R.string.siq_chat_info_message_screen_share_request_reject_peer, mediaUserName);
                                        }
                                    }
                                    break;
                                }
                                // The remaining media operations each insert the media user's
                                // name, which may be null, and queue it for bolding. Monitor join
                                // and leave texts also take the time value.
                                case ConvertChat:
                                    arrayList.add(mediaUserName);
                                    string = context.getResources().getString(R.string.siq_chat_info_message_call_converted_as_chat, mediaUserName);
                                    break;
                                case MonitorEnd:
                                    arrayList.add(mediaUserName);
                                    string = context.getResources().getString(R.string.siq_chat_info_message_call_invite_agent_left, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                    break;
                                case MonitorJoin:
                                    arrayList.add(mediaUserName);
                                    string = context.getResources().getString(R.string.siq_chat_info_message_call_invite_agent_joined, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                    break;
                                case MonitorConversationJoin:
                                    arrayList.add(mediaUserName);
                                    string = context.getResources().getString(R.string.siq_chat_info_message_call_monitoring_agent_joined, mediaUserName, com.bumptech.glide.c_2.q0(message.getServerTime()));
                                    break;
                                // Operations with no case here leave string null, which produces a
                                // null result.
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    // Reached only for a Mode entry that matched but has no case above. It throws
                    // instead of returning null, so adding a Mode entry requires adding a case
                    // here.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (string != null) {
                    // The text goes through the display-name conversion and SpannableFormatter
                    // before any bold span is added. The bold offsets are therefore searched in
                    // the formatted text, not the raw string.
                    Spannable styledInfoText = SpannableFormatter.getInstance().format(AppContextHolder.toDisplayName(string));
                    if (styledInfoText != null) {
                        if (boldNames) {
                            for (String str : arrayList) {
                                // Null names from missing users become empty strings, so the
                                // search and the length arithmetic below never see null.
                                if (str == null) {
                                    str = "";
                                }
                                StyleSpan styleSpan = new StyleSpan(1);
                                // The span's start is the result of S0 on the formatted text and
                                // the name, and its end adds the name's length to that same
                                // result. Each listed name is handled once, so repeated names give
                                // repeated spans over the same range.
                                styledInfoText.setSpan(styleSpan, gp.j_2.S0(styledInfoText, str, 0, false, 6), str.length() + gp.j_2.S0(styledInfoText, str, 0, false, 6), 33);
                            }
                        }
                        return styledInfoText;
                    }
                    return null;
                }
            }
        }
        // Reached when the mode is null or no Mode entry matched it.
        return null;
    }
}
